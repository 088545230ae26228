package tasks;

import android.os.AsyncTask;

import app.galvedex.PaymentOption;
import app.galvedex.ResultListener;
import app.proto.Range;

import eus.ctb.barikapp.GalvedexApp;

import v4.Logger;

/**
 * Asks the card server for the payment page of a purse top-up (GalvedexNfc.payRecharge) in the
 * background. The listener gets the page, or the error, on the UI thread; the result listener gets
 * the payment status later, from the server's poll.
 */
public class PaymentRequestTask extends AsyncTask<Void, Void, Range> {

    /**
     * Told the payment page, or why it could not be requested.
     */
    public interface PaymentRequestListener {
        void onResponse(Range response, Exception error);
    }

    private final PaymentRequestListener listener;
    private final ResultListener resultListener;
    /** In cents. */
    private final int amount;
    private final PaymentOption paymentMethod;
    private Exception error;

    public PaymentRequestTask(PaymentRequestListener listener, ResultListener resultListener, int amount,
                              PaymentOption paymentMethod) {
        this.listener = listener;
        this.resultListener = resultListener;
        this.amount = amount;
        this.paymentMethod = paymentMethod;
    }

    @Override
    protected Range doInBackground(Void... params) {
        try {
            return GalvedexApp.galvedexService.payRecharge(GalvedexApp.currentCard, amount, paymentMethod,
                    resultListener, paymentMethod.getReference());
        } catch (Exception e) {
            Logger.logException(e);
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(Range result) {
        listener.onResponse(result, error);
    }
}
