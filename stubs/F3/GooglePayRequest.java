// Stand-in for the app's Google Pay readiness request, built on Google Pay (play-services-wallet), which is not served.
package F3;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;

/**
 * Google Pay is not available here: readiness is always answered "not ready".
 */
public class GooglePayRequest {

    public Task<Boolean> isReadyToPay(Activity activity, String googlePayConfig) throws JSONException {
        return Tasks.forResult(false);
    }
}
