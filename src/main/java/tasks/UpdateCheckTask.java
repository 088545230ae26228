package tasks;

import android.app.Activity;
import android.os.AsyncTask;

import es.valsatra.clients.ctb.scr.barikscrlib.exceptions.ScrException;

import eus.ctb.barikapp.GalvedexApp;

import errors.CardErrorCode;
import v4.Logger;

/**
 * The update check the start-up screen runs before it downloads the configuration: one short
 * exchange with the card server (GalvedexNfc.reset, which asks the server whether its card key
 * stores answer). The server sees the app's version in every request and refuses one it no longer
 * accepts, so the result tells whether this version must be updated (ErrorVersionMovilNoValida);
 * messages the server sends with its reply are queued for the screen (GalvedexApp.messageQueue).
 * The activity, which must implement UpdateCheckListener, is told the result on the UI thread.
 */
public class UpdateCheckTask extends AsyncTask<Void, Void, CardErrorCode> {

    /**
     * What the card screens are told by the card-server tasks.
     */
    public interface UpdateCheckListener {

        /** The update check ended with this result. */
        void onUpdateCheckDone(CardErrorCode result);

        /** A card operation ended with this result. */
        void onOperationFinished(CardErrorCode result);
    }

    private final UpdateCheckListener listener;

    public UpdateCheckTask(Activity activity) {
        this.listener = (UpdateCheckListener) activity;
    }

    @Override
    protected CardErrorCode doInBackground(Void... params) {
        try {
            GalvedexApp.galvedexService.probeKeyStores();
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
        listener.onUpdateCheckDone(result);
    }
}
