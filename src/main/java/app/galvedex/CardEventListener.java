/*
 * Receives card detection and close events, each with the card uid and a model code, plus state
 * changes as a CardErrorCode.
 */
package app.galvedex;

import errors.CardErrorCode;

public interface CardEventListener {
    void onCardDetected(byte[] uid, int cardModel);

    void onCardClosed(byte[] uid, int cardModel);

    void onStateChanged(CardErrorCode newState);

}
