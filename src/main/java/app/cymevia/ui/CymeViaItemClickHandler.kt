/*
 * Adapts a two-argument click callback to a one-argument function. Invoking it ignores its
 * argument, sends the stored item and position, and does nothing when the stored item is null.
 */
package app.cymevia.ui

import com.zalvilix.purplle.model.cymeVia.CymeViaItem

internal class CymeViaItemClickHandler(
    private val item: CymeViaItem?,
    private val onItemClick: (CymeViaItem, Int) -> Unit,
    private val position: Int
) : (CymeViaItem) -> Unit {
    override fun invoke(selectedItem: CymeViaItem) {
        val currentItem = item ?: return
        onItemClick(currentItem, position)
    }
}
