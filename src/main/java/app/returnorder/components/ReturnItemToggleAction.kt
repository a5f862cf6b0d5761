/*
 * A no-argument callback that reports a copy of one return item with its selection flag inverted.
 */
package app.returnorder.components

import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem

internal class ReturnItemToggleAction(
    private val item: ReturnShipmentItem,
    private val onItemChanged: (ReturnShipmentItem) -> Unit,
    private val selected: Boolean
) : () -> Unit {

    override fun invoke() {
        // Inverts the captured selected value rather than item.isSelected, e.g. selected=true
        // sends isSelected=false.
        onItemChanged.invoke(item.copy(isSelected = !selected))
    }
}
