package app.cymevia.ui

import com.zalvilix.purplle.model.cymeVia.CymeViaItem

/**
 * Same forwarding as CymeViaItemClickAdapter: calls onItemClick with the received item and
 * position.
 */
class CymeViaItemClickAdapterAlt(val onItemClick: (CymeViaItem, Int) -> Unit) :
    (CymeViaItem, Int) -> Unit {
    override fun invoke(item: CymeViaItem, position: Int) = onItemClick(item, position)
}
