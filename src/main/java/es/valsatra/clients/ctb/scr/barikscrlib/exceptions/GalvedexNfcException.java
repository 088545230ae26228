/*
 * Checked exception offering the standard message and cause constructors; callers must catch it or
 * declare it, as with any subclass of Exception.
 */
package es.valsatra.clients.ctb.scr.barikscrlib.exceptions;

public class GalvedexNfcException extends Exception {
    public GalvedexNfcException() {
        super();
    }

    public GalvedexNfcException(String message) {
        super(message);
    }

    public GalvedexNfcException(String message, Throwable cause) {
        super(message, cause);
    }

    public GalvedexNfcException(Throwable cause) {
        super(cause);
    }
}
