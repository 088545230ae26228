package es.valsatra.clients.ctb.scr.barikscrlib.exceptions;

/**
 * A checked exception for a failed exchange with the card server: no connection, or no reply
 * after the allowed retries.
 */
public class ServerException extends Exception {
    public ServerException(String message) {
        super(message);
    }

    public ServerException(String message, Throwable cause) {
        super(message, cause);
    }
}
