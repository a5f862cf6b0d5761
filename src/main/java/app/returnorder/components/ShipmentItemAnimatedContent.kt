/*
 * Renders one return shipment item at full width by delegating to Render. It binds the item-level
 * callbacks to this shipmentItem, so Render's click and reason-selection handlers need no item
 * argument.
 */
package app.returnorder.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem

@Composable
fun ShipmentItemAnimatedContent(
    shipmentItem: ReturnShipmentItem,
    onItemClick: (ReturnShipmentItem) -> Unit,
    recomposeScope: (Int, String, Boolean) -> Unit,
    onSelectReason: (Int, String) -> Unit,
    selectReason: (ReturnShipmentItem) -> Unit,
    removeItem: (ReturnShipmentItem) -> Unit,
) {
    // onSelectReason, recomposeScope and removeItem forward their own arguments unchanged. Only
    // onItemClick and selectReason capture shipmentItem.
    Render(
        modifier = Modifier.fillMaxWidth(),
        shipmentItem = shipmentItem,
        onItemClick = { onItemClick(shipmentItem) },
        onSelectReason = { index, reason -> onSelectReason(index, reason) },
        recomposeScope = { index, reason, selected -> recomposeScope(index, reason, selected) },
        selectReason = { selectReason(shipmentItem) },
        removeItem = { item -> removeItem(item) },
    )
}
