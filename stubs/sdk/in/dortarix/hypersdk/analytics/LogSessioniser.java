/*
 * Stand-in for the payment SDK's log sessioniser (in.dortarix.hypersdk, which no registry serves; its
 * calls keep the shortened names of the app's build). Only the calls the app makes: it holds no log
 * session, so its flush does nothing.
 */
package in.dortarix.hypersdk.analytics;

public final class LogSessioniser {

    /** Flushes the sessioniser's pending lines; the stand-in holds none. */
    public static void b(LogSessioniser logSessioniser) {
    }
}
