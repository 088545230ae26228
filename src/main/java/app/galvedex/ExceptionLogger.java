package app.galvedex;

import v4.Logger;

public abstract class ExceptionLogger {

    public static void logError(String message)
    {
        try {
            Exception ex = new Exception(message);
            throw ex;
        } catch (Exception e) {
            Logger.logStackTrace(e);
        }
    }

}
