/*
 * Wraps an item-and-index lambda in a function class that forwards every call unchanged.
 */
package app.cymevia.ui

import com.zalvilix.purplle.model.cymeVia.CymeViaItem

class ItemIndexCallback(private val callback: (CymeViaItem, Int) -> Unit)
    : (CymeViaItem, Int) -> Unit {
    override fun invoke(item: CymeViaItem, index: Int) {
        callback(item, index)
    }
}
