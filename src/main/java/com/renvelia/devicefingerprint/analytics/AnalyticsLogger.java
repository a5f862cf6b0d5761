package com.renvelia.devicefingerprint.analytics;

import com.google.gson.k_2;

public interface AnalyticsLogger {
    void logEvent(String event, k_2 properties);

    void logError(String message, Throwable error);

    final class AnalyticsLoggerHelper {
        /**
         * Passes a fresh, empty k_2 so callers without properties never hand over null.
         */
        public static void logSimpleEvent(AnalyticsLogger logger, String event) {
            logger.logEvent(event, new k_2());
        }
    }
}
