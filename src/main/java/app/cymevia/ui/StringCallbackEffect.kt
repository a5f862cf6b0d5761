/*
 * Gives the optional callback the text provider itself, not its current text.
 */
package app.cymevia.ui

class StringCallbackEffect(
    private val callback: ((() -> String) -> Unit)?,
    private val textProvider: () -> String
) {
    suspend operator fun invoke() {
        callback?.invoke(textProvider)
    }
}
