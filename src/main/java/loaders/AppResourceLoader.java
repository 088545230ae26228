package loaders;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.gson.Gson;

import eus.ctb.barikapp.GalvedexApp;
import eus.ctb.barikapp.models.rest.AppResourceItem;

import loader.ResourcesLoadTask;

/**
 * Downloads the description of the external app resource (JSON read into an AppResourceItem) off
 * the UI thread. It lies in the file APP_RESOURCE_FILE under the resources URL of the downloaded
 * configuration. The callback is told when the download starts and, on the UI thread, what it
 * got: the resource, or the failure.
 */
public class AppResourceLoader extends AsyncTask<Void, Void, AppResourceItem> {

    static final String APP_RESOURCE_FILE = "app_resource.json";

    public interface Callback {
        void onPreExecute();

        void onPostExecute(AppResourceItem resource, Exception ex);
    }

    private final Callback callback;
    private Exception exception;

    /**
     * @param activity the screen that opens the resource; the callback hands the result to it
     */
    public AppResourceLoader(Activity activity, Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onPreExecute();
    }

    @Override
    protected AppResourceItem doInBackground(Void... params) {
        String base = GalvedexApp.galvedexService.getResourcesUrl();
        String url = base.endsWith("/") ? base + APP_RESOURCE_FILE : base + "/" + APP_RESOURCE_FILE;
        try {
            return new Gson().fromJson(ResourcesLoadTask.fetch(url), AppResourceItem.class);
        } catch (Exception e) {
            exception = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(AppResourceItem resource) {
        callback.onPostExecute(resource, exception);
    }
}
