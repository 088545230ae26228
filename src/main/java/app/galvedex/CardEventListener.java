package app.galvedex;

import errors.CardErrorCode;

public interface CardEventListener {
    void onReceived(byte[] buffer, int offset);

    void onSent(byte[] buffer, int offset);

    void onStateChanged(CardErrorCode newState);

}
