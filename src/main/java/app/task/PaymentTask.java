package app.task;

import android.os.AsyncTask;

import app.galvedex.PaymentOption;
import app.galvedex.ResultListener;
import app.proto.Range;

import eus.ctb.barikapp.GalvedexApp;

import org.joda.time.LocalDate;

import v4.Logger;

/**
 * Asks the card server for the payment page of a travel pass (GalvedexNfc.payTitle) in the
 * background. The callback gets the page, or the error, on the UI thread; the result listener gets
 * the payment status later, from the server's poll.
 */
public class PaymentTask extends AsyncTask<Void, Void, Range> {

    /**
     * Told the payment page, or why it could not be requested.
     */
    public interface PaymentCallback {
        void onPaymentResult(Range range, Exception exception);
    }

    private final PaymentCallback callback;
    private final ResultListener resultListener;
    /** In cents. */
    private final int amountCents;
    /** The tariff's code. */
    private final int code;
    private final int startZone;
    private final int endZone;
    private final LocalDate startDate;
    private final LocalDate endDate;
    private final PaymentOption paymentMethod;
    private Exception exception;

    public PaymentTask(PaymentCallback callback, ResultListener resultListener, int amountCents, int code,
                       int startZone, int endZone, LocalDate startDate, LocalDate endDate, PaymentOption paymentMethod) {
        this.callback = callback;
        this.resultListener = resultListener;
        this.amountCents = amountCents;
        this.code = code;
        this.startZone = startZone;
        this.endZone = endZone;
        this.startDate = startDate;
        this.endDate = endDate;
        this.paymentMethod = paymentMethod;
    }

    @Override
    protected Range doInBackground(Void... params) {
        try {
            return GalvedexApp.galvedexService.payTitle(GalvedexApp.currentCard, code, startZone, endZone,
                    amountCents, startDate, endDate, paymentMethod, resultListener, paymentMethod.getReference());
        } catch (Exception e) {
            Logger.logException(e);
            exception = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(Range range) {
        callback.onPaymentResult(range, exception);
    }
}
