package tasks;

import android.os.AsyncTask;

import es.valsatra.clients.ctb.scr.barikscrlib.exceptions.ScrException;

import eus.ctb.barikapp.GalvedexApp;

import errors.CardErrorCode;
import v4.Logger;

/**
 * Downloads the configuration from the card server (GalvedexApp.downloadConfig) off the UI
 * thread and reports the outcome on the UI thread. The start-up screen runs it once; the language
 * screen runs it again with restart set, so that the UI texts come in the newly chosen language.
 */
public class ConfigDownloadTask extends AsyncTask<Void, Void, CardErrorCode> {

    /**
     * Told on the UI thread how the download ended: Ok, ServidorNoConexion when the card server
     * cannot be reached, ErrorVersionMovilNoValida when it refuses this version of the app, or
     * another code for any other failure.
     */
    public interface ConfigDownloadListener {
        void onConfigDownloaded(CardErrorCode result);
    }

    private final ConfigDownloadListener listener;
    private final boolean restart;

    /**
     * @param restart true downloads the UI configuration again even when the kept one has the
     *                server's version
     */
    public ConfigDownloadTask(ConfigDownloadListener listener, boolean restart) {
        this.listener = listener;
        this.restart = restart;
    }

    @Override
    protected CardErrorCode doInBackground(Void... params) {
        try {
            GalvedexApp.downloadConfig(restart);
            return CardErrorCode.Ok;
        } catch (ScrException e) {
            Logger.warn(e);
            return e.getErrorCode() != null ? e.getErrorCode() : CardErrorCode.ErrorNoPrevisto;
        } catch (Exception e) {
            Logger.logException(e);
            return CardErrorCode.ErrorNoPrevisto;
        }
    }

    @Override
    protected void onPostExecute(CardErrorCode result) {
        listener.onConfigDownloaded(result);
    }
}
