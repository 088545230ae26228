/*
 * Checked exception offering the standard message and cause constructors; callers must catch it or
 * declare it, as with any subclass of Exception.
 */
package es.valsatra.clients.ctb.scr.barikscrlib.exceptions;

public class AbortSequenceException extends Exception {
    public AbortSequenceException() {
    }

    public AbortSequenceException(String message) {
        super(message);
    }

    public AbortSequenceException(String message, Throwable cause) {
        super(message, cause);
    }

    public AbortSequenceException(Throwable cause) {
        super(cause);
    }
}
