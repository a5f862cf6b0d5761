/*
 * Wraps a String callback and passes each value to it unchanged.
 */
package app.reco.ui

internal class StringCallbackForwarder(
    private val callback: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(deeplink: String) {
        callback(deeplink)
    }
}
