package session;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.common.StringRes;

/**
 * The user's choices for this installation that outlive the app's process, kept in the default
 * SharedPreferences (the same file the settings screen writes): whether autofill is on.
 */
public class SessionManager {

    private final Context context;
    private final SharedPreferences preferences;

    public SessionManager(Context context) {
        this.context = context.getApplicationContext();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    public void setAutofillEnabled(boolean enabled) {
        preferences.edit().putBoolean(context.getString(StringRes.prefAutofill), enabled).apply();
    }
}
