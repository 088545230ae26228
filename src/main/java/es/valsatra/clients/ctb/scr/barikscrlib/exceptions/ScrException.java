/*
 * Checked exception carrying a CardErrorCode alongside the usual message and cause; every
 * constructor chains into the three-argument one, which alone assigns the code.
 */
package es.valsatra.clients.ctb.scr.barikscrlib.exceptions;

import errors.CardErrorCode;

public class ScrException extends Exception {
    /**
     * Package-visible and replaceable through setErrorCode, so the code read later may differ from
     * the one given at construction.
     */
    CardErrorCode _errorCode;


    public ScrException(CardErrorCode errorCode) {
        this(errorCode, "");
    }

    public CardErrorCode getErrorCode() {
        return _errorCode;
    }

    public void setErrorCode(CardErrorCode errorCode) {
        this._errorCode = errorCode;
    }

    public ScrException(CardErrorCode errorCode, String message) {
        this(errorCode, message, null);
    }

    public ScrException(CardErrorCode errorCode, Exception ex) {
        this(errorCode, "", ex);
    }

    public ScrException(CardErrorCode errorCode, String message, Exception ex) {
        super(message, ex);
        _errorCode = errorCode;
    }
}
