package o3;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Leaves a trail of what the user did (screens opened, pages shown) in the Crashlytics log, so a
 * later crash report shows the steps before it.
 */
public abstract class AnalyticsLogger {

    public static void log(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    public static void logScreen(Class<?> screen) {
        log("Screen: " + screen.getSimpleName());
    }
}
