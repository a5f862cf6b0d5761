package app.location2;

import android.util.Log;

import j3.AnalyticsClient;

public final class Logger {

    public static final int LEVEL_OFF = 0;

    /**
     * Reads the current log level
     */
    public void atLevel() {
        int level = AnalyticsClient.logLevel;
    }

    /**
     * Handles messages longer than 4000 characters, passing the remainder on recursively
     *
     * @param tag     tag
     * @param message message
     */
    public void logDebug(final String tag, final String message) {
        // Recurses only when the level is above off and the message exceeds 4000 characters; each
        // call drops 4000, so 9000 characters recurse twice.
        if (AnalyticsClient.logLevel > LEVEL_OFF && message.length() > 4000) {
            Log.d(tag, message.substring(0, 4000));
            logDebug(tag, message.substring(4000));
            return;
        }
        if (AnalyticsClient.logLevel > LEVEL_OFF) {
            Log.d(tag, message);
        }
    }

    /**
     * Handles messages longer than 4000 characters, passing the remainder on recursively
     *
     * @param tag     tag
     * @param message message
     */
    public void logInfo(final String tag, final String message) {
        // Needs a level above 2 rather than above 0, unlike logDebug.
        if (AnalyticsClient.logLevel > LEVEL_OFF + 2 && message.length() > 4000) {
            Log.i(tag, message.substring(0, 4000));
            logInfo(tag, message.substring(4000));
            return;
        }
        if (AnalyticsClient.logLevel > LEVEL_OFF + 2) {
            Log.i(tag, message);
        }
    }
}
