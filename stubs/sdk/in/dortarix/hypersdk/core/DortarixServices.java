/*
 * Stand-in for the payment SDK's core services object (in.dortarix.hypersdk, which no registry
 * serves; its calls keep the shortened names of the app's build). Only the calls the app makes:
 * the SDK's internal steps that the app posts as runnables (ShopBagActionRunnable, DeferredActionTask).
 * The stand-in takes no payment, so these steps have nothing to do.
 */
package in.dortarix.hypersdk.core;

public final class DortarixServices {

    /** A step the SDK posts on the main thread; nothing to run in the stand-in. */
    public static void i(DortarixServices services) {
    }

    /** A step the SDK posts on the main thread; nothing to run in the stand-in. */
    public static void c(DortarixServices services) {
    }
}
