package v4;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The app's logger. The level methods (log, debug, info, warn, error) write to Logcat only. The
 * log* methods also report to Crashlytics: a message goes to its log, a throwable is recorded as a
 * non-fatal exception.
 */
public abstract class Logger {

    private static final String TAG = "App";

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void debug(Throwable throwable) {
        Log.d(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(Throwable throwable) {
        Log.w(TAG, throwable);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(String format, Object... args) {
        Log.e(TAG, String.format(format, args));
    }

    public static void error(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void logInfo(Throwable throwable) {
        Log.i(TAG, String.valueOf(throwable.getMessage()), throwable);
        FirebaseCrashlytics.getInstance().log(String.valueOf(throwable));
    }

    public static void logWarning(String message) {
        Log.w(TAG, message);
        FirebaseCrashlytics.getInstance().log(message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
        FirebaseCrashlytics.getInstance().log(message);
    }

    public static void logError(Throwable throwable) {
        logException(throwable);
    }

    public static void logError(Throwable throwable, String message) {
        logException(throwable, message);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public static void logException(Throwable throwable, String message) {
        Log.e(TAG, message, throwable);
        FirebaseCrashlytics.getInstance().log(message);
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    /**
     * For a throwable made only to show where the call came from: its stack trace goes into the
     * log as text, and no exception is recorded.
     */
    public static void logStackTrace(Throwable throwable) {
        String trace = Log.getStackTraceString(throwable);
        Log.e(TAG, trace);
        FirebaseCrashlytics.getInstance().log(trace);
    }
}
