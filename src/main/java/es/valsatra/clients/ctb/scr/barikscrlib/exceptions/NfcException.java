/*
 * Checked exception with the standard Throwable constructors, including the four-argument form.
 */
package es.valsatra.clients.ctb.scr.barikscrlib.exceptions;

public class NfcException extends Exception {
    public NfcException() {
        super();
    }

    public NfcException(String message) {
        super(message);
    }

    public NfcException(String message, Throwable cause) {
        super(message, cause);
    }

    public NfcException(Throwable cause) {
        super(cause);
    }

    /**
     * Passes enableSuppression and writableStackTrace straight to Throwable, letting callers turn
     * off suppressed-exception recording or stack trace capture.
     */
    public NfcException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
