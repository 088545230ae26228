/*
 * Buffers log events in memory until they are collected. log stamps each event with the time and
 * level and prefixes its note with appVersion and deviceId; drainEntries hands the whole buffer
 * over and starts an empty one. Both methods are synchronized on the class, so an entry is never
 * lost between a drain and a concurrent log call. Set deviceId and appVersion first, or notes read
 * null and 0.
 */
package app.galvedex;

import app.proto.Event;
import protocol.PaymentEnums;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public abstract class AppLog {

    private static List pendingEntries = new ArrayList();

    public static String deviceId;
    public static int appVersion;

    // Allow anything initially
    public static PaymentEnums.LogLevel initialLevel, minLevel;
    static {
        initialLevel = minLevel = PaymentEnums.LogLevel.LOG_LEVEL_TRACE;
    }

    private static String stackTraceOf(Throwable exception) {
        if (exception == null) {
            return null;
        } else {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter, true);
            exception.printStackTrace(printWriter);
            return stringWriter.getBuffer().toString();
        }
    }

    /**
     * Swaps in a new list instead of clearing the old one, so the caller owns the returned list
     * and later log calls cannot change it.
     */
    public static synchronized List drainEntries() {
        List entriesToSend = pendingEntries;
        pendingEntries = new ArrayList();
        return entriesToSend;
    }

    public synchronized static void log(PaymentEnums.LogLevel level, String message, Throwable exception) {
        DateTime now = DateTime.now();
        // Levels are compared by their protobuf numbers; an event whose number is below minLevel's
        // is dropped without being recorded.
        if (level.getNumber() >= minLevel.getNumber()) {
            Event entry = new Event();
            entry.setKind(level);
            entry.setTime(now);
            entry.setNote(String.format("Ver=%d | AndroidID=%s | %s",
                    appVersion,
                    deviceId,
                    message + (exception == null ? "" : "\nStackTrace: " + stackTraceOf(exception))));
            pendingEntries.add(entry);
        }
    }
}
