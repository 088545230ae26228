/*
 * Callback that receives a PaymentInfo result.
 */
package app.galvedex;

import model.PaymentInfo;

public interface ResultListener {
    void onResult(PaymentInfo result);
}
