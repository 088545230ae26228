package app.pay;

import app.galvedex.CardInfo;

/**
 * Told which payment method the user picked in the list of payment options.
 */
public interface GooglePayCallback {

    void onPaymentMethodSelected(CardInfo cardInfo);
}
