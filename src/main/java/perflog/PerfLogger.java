package perflog;

import android.util.Log;

import java.util.Locale;

/**
 * A client API for centralized logging for the Firebase Performance SDK.
 */
public final class PerfLogger {

    public final PerfSink logSink;

    // Nothing is logged unless this flag is set.
    public boolean enabled = false;

    /** Returns an instance of {@link PerfLogger}. */
    public static PerfLogger getInstance() {
        // Double-checked locking: the volatile field makes a fully built instance visible to
        // threads that read it outside the lock.
        if (instance == null) {
            synchronized (PerfLogger.class) {
                if (instance == null) {
                    instance = new PerfLogger();
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public, so more than one logger can exist, but all of them share the
     * single PerfSink.
     */
    public PerfLogger() {
        PerfSink sink;
        // Lazily creates the shared sink.
        synchronized (PerfSink.class) {
            // The lock on PerfSink.class stops two loggers built at the same time from each
            // creating a sink.
            if (PerfSink.instance == null) {
                PerfSink.instance = new PerfSink();
            }
            sink = PerfSink.instance;
        }
        logSink = sink;
    }

    // Instance of PerfLogger.
    public static volatile PerfLogger instance;

    /**
     * Logs a error message.
     *
     * @param messageFormat format of message to be logged.
     * @param args arguments of the message.
     */
    public void error(String messageFormat, Object... args) {
        // Checked before formatting, so a disabled logger pays no formatting cost and never throws
        // on a bad format string.
        if (!enabled) return;
        // Locale.ENGLISH keeps numbers the same on every device; a format that does not match its
        // args throws here.
        String message = String.format(Locale.ENGLISH, messageFormat, args);
        logSink.getClass();
        Log.e("FirebasePerformance", message);
    }

    /**
     * Formats a debug message; nothing is printed.
     *
     * @param messageFormat format of message.
     * @param args arguments of the message.
     */
    public void debugf(String messageFormat, Object... args) {
        if (!enabled) return;
        // The format still runs, so a bad format throws even though the text is discarded.
        String.format(Locale.ENGLISH, messageFormat, args);
        logSink.getClass();
    }

    /**
     * Logs a warning message.
     *
     * @param message warning message to be logged.
     */
    public void warn(String message) {
        if (!enabled) return;
        logSink.getClass();
        Log.w("FirebasePerformance", message);
    }

    /**
     * Logs a warning message.
     *
     * @param messageFormat format of message to be logged.
     * @param args arguments of the message.
     */
    public void warnf(String messageFormat, Object... args) {
        if (!enabled) return;
        String message = String.format(Locale.ENGLISH, messageFormat, args);
        logSink.getClass();
        Log.w("FirebasePerformance", message);
    }

    /**
     * Formats a verbose message; nothing is printed.
     *
     * @param messageFormat format of message.
     * @param args arguments of the message.
     */
    public void verbosef(String messageFormat, Object... args) {
        if (!enabled) return;
        String.format(Locale.ENGLISH, messageFormat, args);
        logSink.getClass();
    }

    /**
     * Trace hook; prints nothing.
     */
    public void trace() {
        if (!enabled) return;
        logSink.getClass();
    }
}
