/*
 * Creates an Exception carrying the message and the current stack, then passes it to
 * Logger.logStackTrace.
 */
package app.galvedex;

import v4.Logger;

public abstract class ExceptionLogger {

    public static void logError(String message)
    {
        try {
            throw new Exception(message);
        } catch (Exception e) {
            Logger.logStackTrace(e);
        }
    }

}
