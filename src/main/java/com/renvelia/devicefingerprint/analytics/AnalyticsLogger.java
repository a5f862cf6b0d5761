package com.renvelia.devicefingerprint.analytics;

import com.google.gson.JsonObject;

public interface AnalyticsLogger {
    void logEvent(String event, JsonObject properties);

    /** Logs an event without properties. */
    static void logEvent(AnalyticsLogger logger, String event) {
        AnalyticsLoggerHelper.logSimpleEvent(logger, event);
    }

    /** Same as logEvent without properties; used for the tracking events of a submission. */
    static void track(AnalyticsLogger logger, String event) {
        AnalyticsLoggerHelper.logSimpleEvent(logger, event);
    }

    void logError(String message, Throwable error);

    final class AnalyticsLoggerHelper {
        /**
         * Passes a fresh, empty JsonObject so callers without properties never hand over null.
         */
        public static void logSimpleEvent(AnalyticsLogger logger, String event) {
            logger.logEvent(event, new JsonObject());
        }
    }
}
