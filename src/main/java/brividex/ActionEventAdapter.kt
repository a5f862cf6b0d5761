/*
 * Wraps each received string in a LoadAsync intent and sends it to onAction.
 */
package brividex

import app.brividex.BriviDexIntent

class ActionEventAdapter(
    private val onAction: (BriviDexIntent) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        onAction(BriviDexIntent.LoadAsync(it))
    }
}
