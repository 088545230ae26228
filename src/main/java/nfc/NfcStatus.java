package nfc;

import app.galvedex.Card;

/**
 * The NFC chip code (app.galvedex.ChipType) and card model the card server reported.
 */
public class NfcStatus {

    /**
     * How the reader looks for cards, by the code the card server configures (proto.Configuration
     * dispatch mode).
     */
    public enum DispatchMode {
        Auto(0),
        ReaderMode(1),
        ReaderModeWithPresenceCheckDelay(2),
        ForegroundDispatch(3);

        private final int code;

        DispatchMode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public static DispatchMode fromCode(int code) {
            for (DispatchMode mode : values()) {
                if (mode.code == code) {
                    return mode;
                }
            }
            return Auto;
        }
    }

    private final int chipCode;
    private final Card.Model cardModel;

    public NfcStatus(int chipCode, Card.Model cardModel) {
        this.chipCode = chipCode;
        this.cardModel = cardModel;
    }

    public int getChipCode() {
        return chipCode;
    }

    /**
     * Null when the server did not name a model.
     */
    public Card.Model getCardModel() {
        return cardModel;
    }
}
