/*
 * Checked exception that has no constructor without a message argument, with an optional cause.
 */
package es.valsatra.clients.ctb.scr.barikscrlib.exceptions;

public class ReaderFailureException extends Exception {
    public ReaderFailureException(String message) {
        super(message);
    }

    public ReaderFailureException(String message, Throwable cause) {
        super(message, cause);
    }
}
