package errors;

/**
 * Outcome of a card or server operation. The server sends it as an integer; fromCode turns that
 * into a constant.
 */
public enum CardErrorCode {

    /** Success. 0 is also what an unset integer field of a reply reads as. */
    Ok(0),
    /** An unexpected failure; also the result for a code this enum does not know. */
    ErrorNoPrevisto(1),
    /** The card server could not be reached. */
    ServidorNoConexion(2),
    /** The NFC link with the card failed, or there is no card. */
    ErrorNfc(3),
    /** The card is not one of the transit cards the app reads. */
    TarjetaNoGalvedex(4),
    /** The server no longer accepts this version of the app. */
    ErrorVersionMovilNoValida(5);

    private final int code;

    CardErrorCode(int code) {
        this.code = code;
    }

    /** The integer the server sends for this outcome. */
    public int getCode() {
        return code;
    }

    public static CardErrorCode fromCode(int code) {
        for (CardErrorCode value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return ErrorNoPrevisto;
    }
}
