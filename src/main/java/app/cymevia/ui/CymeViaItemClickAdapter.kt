/*
 * Wraps a click lambda as a function object that forwards the item and position unchanged.
 */
package app.cymevia.ui

import com.zalvilix.purplle.model.cymeVia.CymeViaItem

class CymeViaItemClickAdapter(val onItemClick: (CymeViaItem, Int) -> Unit) :
    (CymeViaItem, Int) -> Unit {
    override fun invoke(item: CymeViaItem, position: Int) = onItemClick(item, position)
}
