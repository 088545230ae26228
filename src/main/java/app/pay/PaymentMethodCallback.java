package app.pay;

import app.galvedex.PaymentOption;

/**
 * Told which payment method the user picked in the list of payment options.
 */
public interface PaymentMethodCallback {

    void onPaymentMethodSelected(PaymentOption cardInfo);
}
