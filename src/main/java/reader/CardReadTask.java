package reader;

import android.os.AsyncTask;

import eus.ctb.barikapp.GalvedexApp;

import cards.BarikCardInfo;

/**
 * Reads the card that is on the reader (a consulta through the card server, GalvedexNfc.query) off
 * the UI thread and hands the card or the failure to the listener on the UI thread.
 */
public class CardReadTask extends AsyncTask<Void, Void, BarikCardInfo> {

    public interface CardReadListener {
        /**
         * Exactly one of card and exception is set, except when the reader gave no card and no
         * error (both null).
         */
        void onReadFinished(BarikCardInfo card, Exception exception);
    }

    private final CardReadListener listener;
    private Exception exception;

    public CardReadTask(CardReadListener listener) {
        this.listener = listener;
    }

    @Override
    protected BarikCardInfo doInBackground(Void... params) {
        try {
            return GalvedexApp.galvedexService.query(null);
        } catch (Exception e) {
            exception = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(BarikCardInfo card) {
        listener.onReadFinished(card, exception);
    }
}
