/*
 * Checked exception offering the standard message and cause constructors; callers must catch it or
 * declare it, as with any subclass of Exception.
 */
package es.valsatra.clients.ctb.scr.barikscrlib.exceptions;

public class DataProcessorException extends Exception {
    public DataProcessorException() {
    }

    public DataProcessorException(String message) {
        super(message);
    }

    public DataProcessorException(String message, Throwable cause) {
        super(message, cause);
    }

    public DataProcessorException(Throwable cause) {
        super(cause);
    }
}
