/*
 * Stand-in for the payment SDK's core service class (in.dortarix.hypersdk, which no registry
 * serves; its calls keep the shortened names of the app's build). Only the calls the app makes:
 * two of the SDK's own deferred steps, that R8 merged into the app's runnables (DeferredActionTask,
 * ShopBagActionRunnable). The stand-in runs no SDK, so they have nothing to do.
 */
package in.dortarix.hypersdk.core;

public final class DortarixServices {

    /** A deferred step of the SDK's session; nothing to run without the SDK. */
    public static void c(DortarixServices services) {
    }

    /** A deferred step of the SDK's session; nothing to run without the SDK. */
    public static void i(DortarixServices services) {
    }
}
