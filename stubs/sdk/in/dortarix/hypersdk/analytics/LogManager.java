/*
 * Stand-in for the payment SDK's log manager (in.dortarix.hypersdk, which no registry serves; its
 * calls keep the shortened names of the app's build). Only the calls the app makes: it receives the
 * SDK's log lines and sends them nowhere.
 */
package in.dortarix.hypersdk.analytics;

import android.content.Context;

public final class LogManager {

    public static final Companion Companion = new Companion();

    /** Flushes a log manager's pending lines; the stand-in holds none. */
    public static void b(LogManager logManager) {
    }

    public static final class Companion {
        /** Logs one line of the SDK for the given context; the stand-in drops it. */
        public void a(Context context, String line) {
        }
    }
}
