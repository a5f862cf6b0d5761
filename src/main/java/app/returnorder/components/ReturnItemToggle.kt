/*
 * Click handler that reports a copy of the item with isSelected flipped from the state captured
 * when it was built.
 */
package app.returnorder.components

import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem

class ReturnItemToggle(
    private val item: ReturnShipmentItem,
    private val onItemChanged: (ReturnShipmentItem) -> Unit,
    private val isSelected: Boolean
) : () -> Unit {
    override fun invoke() {
        onItemChanged(item.copy(isSelected = !isSelected))
    }
}
