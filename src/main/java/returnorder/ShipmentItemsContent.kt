/*
 * Draws the item at one index of a shipment's item list as a lazy list row. Eligible items get a
 * full cell wired to nine callbacks, each built from shipmentId and onSelect. Ineligible items get
 * a disabled cell that receives no callbacks. Each callback is remembered with shipmentId and
 * onSelect as keys, so recomposition reuses it until either key changes. The caller invokes this
 * once per index, and the trailing spacer check relies on items being the same list across those
 * calls.
 */
package returnorder

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem
import components.ReturnShipmentItemCell
import app.returnorder.components.ReturnShipmentItemCellDisabled
import returnorder.ui.ReturnEvent
import theme.getSize

/*
 * Lazy list items: a cell per shipment item (enabled or disabled by eligibility),
 * with a spacer after every item but the last.
 */
internal class ShipmentItemsContent(
    private val items: List<ReturnShipmentItem>,
    private val shipmentId: Long?,
    private val onSelect: (ReturnEvent) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // index must lie in 0..items.lastIndex, because List.get throws for any other value.
        val item = items[index]
        val paddingH = MaterialTheme.getSize().spacing
        if (item.isEligible) {
            val cellModifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = paddingH)
            // A toggle reports ItemSelectionToggled with the tapped item's own id. If that id or
            // shipmentId is null, the tap is silently dropped.
            val handleOnEligibleItemSelect: (ReturnShipmentItem) -> Unit = remember(shipmentId, onSelect) {
                { returnProductItem: ReturnShipmentItem ->
                    val id = returnProductItem.id
                    // Both the shipment and the item id are needed to report the check
                    if (shipmentId != null && id != null) {
                        onSelect(ReturnEvent.ItemSelectionToggled(itemId = id, shipmentId = shipmentId))
                    }
                }
            }
            // Each handler below is rebuilt only when shipmentId or onSelect changes, which keeps
            // the cell's parameters stable across recompositions of the list.
            val handleOnItemDeselect = remember(shipmentId, onSelect) {
                ReturnItemDeselectedHandler(shipmentId, onSelect)
            }
            val onImageTypeSelected = remember(shipmentId, onSelect) {
                ImageTypeSelectionHandler(shipmentId, onSelect)
            }
            val onProductImageSelected = remember(shipmentId, onSelect) {
                ReturnImageSelectionHandler(shipmentId, onSelect)
            }
            val onItemSelected = remember(shipmentId, onSelect) {
                ReturnItemSelectedHandler(shipmentId, onSelect)
            }
            val onImagePreviewRemain = remember(shipmentId, onSelect) {
                ReturnItemOrSheetHandler(shipmentId, onSelect)
            }
            val onItemRemoved = remember(shipmentId, onSelect) {
                ReturnItemRemovedHandler(shipmentId, onSelect, 0)
            }
            val returnOrderEventHandler = remember(shipmentId, onSelect) {
                ReturnOrderEventHandler(shipmentId, onSelect)
            }
            val shipmentItemEventHandler = remember(shipmentId, onSelect) {
                ShipmentItemEventHandler(shipmentId, onSelect)
            }

            // The arguments are positional, so their order must match the cell's parameter order.
            // Swapping two callbacks whose types match would still compile.
            ReturnShipmentItemCell(
                cellModifier,
                item,
                handleOnEligibleItemSelect,
                handleOnItemDeselect,
                onImageTypeSelected,
                onProductImageSelected,
                onItemSelected,
                onImagePreviewRemain,
                onItemRemoved,
                returnOrderEventHandler,
                shipmentItemEventHandler,
            )
        } else {
            // The disabled cell gets only the item, so no event from it can reach onSelect. Its
            // size changes animate over a 500 ms tween.
            ReturnShipmentItemCellDisabled(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = paddingH)
                    .animateContentSize(animationSpec = tween(500)),
                shipmentItem = item,
            )
        }
        // The last item gets no spacer: with 3 items, spacers follow indices 0 and 1 only.
        if (index != items.lastIndex) {
            Spacer(Modifier.height(MaterialTheme.getSize().spacing))
        }
    }
}
