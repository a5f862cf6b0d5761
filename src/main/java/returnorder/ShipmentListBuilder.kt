/*
 * Fills the return screen's lazy list. The rows always run in this order: the steps item, a note
 * banner when there is note text, a header with the total item count, then for each shipment a
 * header row followed by one row per product. Each product row turns the cell's callbacks into
 * ReturnEvent values tagged with its shipment id and hands them to onEvent.
 */
package returnorder

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import app.returnorder.components.ReturnNoteBanner
import app.returnorder.components.ReturnShipmentItemCell
import com.zalvilix.purplle.domain.models.return_order.ReturnShipment
import returnorder.ui.ReturnEvent
import theme.size

/**
 * Implements (LazyListScope) -> Unit, so an instance can be passed directly as LazyColumn content;
 * invoke runs each time the list content is built.
 */
class ShipmentListBuilder(
    private val summary: String,
    private val shipments: List<ReturnShipment>,
    private val totalItems: Int,
    private val onEvent: (ReturnEvent) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Always the first row, whatever the shipments are.
        scope.item(content = ReturnOrderStepsLambdaHolder.instance)

        // The banner appears only for non-empty note text, and tapping it does nothing.
        if (summary.isNotEmpty()) {
            scope.item {
                ReturnNoteBanner(
                    modifier = Modifier.padding(
                        horizontal = MaterialTheme.size.w,
                        vertical = MaterialTheme.size.n
                    ),
                    text = summary,
                    onClick = {}
                )
            }
        }

        scope.item {
            // Built with totalItems, which the screen takes from the state's total quantity.
            with(SelectItemsHeader(count = totalItems)) { invoke() }
        }

        // An empty shipment list adds no rows after the header.
        if (shipments.isNotEmpty()) {
            shipments.forEachIndexed { index, shipment ->
                val shipmentId = shipment.id
                val products = shipment.products.orEmpty()
                // A null totalProducts gives a count of 0 in the shipment header.
                val quantity =
                    shipment.totalProducts?.toInt() ?: 0

                scope.item {
                    // The index is zero-based, taken from the shipment's position in the list.
                    with(ShipmentHeader(itemCount = quantity, shipmentIndex = index)) { invoke() }
                }

                // No keys are given, so product rows are identified by their position within this
                // block.
                scope.items(
                    count = products.size
                ) { productIndex ->

                    val item = products[productIndex]

                    // fillParentMaxWidth makes each cell as wide as the list itself, and then the
                    // padding is applied inside that width.
                    Box(
                        modifier = Modifier
                            .fillParentMaxWidth()
                            .padding(
                                horizontal = MaterialTheme.size.w,
                                vertical = MaterialTheme.size.s
                            )
                    ) {

                        // Each cell action becomes the view model's event for this shipment; a
                        // shipment without an id sends none.
                        val id = shipmentId ?: return@Box
                        // A click sends ItemSelectionToggled only when the item has an id. Both
                        // onProductClick and onReasonReset send ReturnReasonClicked, so the view
                        // model sees a reset the same way as a request to pick a reason.
                        ReturnShipmentItemCell(
                            modifier = Modifier,
                            shipmentItem = item,
                            onItemClick = { it.id?.let { itemId -> onEvent(ReturnEvent.ItemSelectionToggled(itemId, id)) } },
                            onItemAction = { onEvent(ReturnEvent.QuantityClicked(id, it)) },
                            onProductClick = { clickedItem ->
                                onEvent(
                                    ReturnEvent.ReturnReasonClicked(
                                        shipmentId = id,
                                        item = clickedItem
                                    )
                                )
                            },
                            onUploadImage = { clickedItem, type -> onEvent(ReturnEvent.UploadImageClicked(id, clickedItem, type)) },
                            onDeleteImage = { image, clickedItem, type -> onEvent(ReturnEvent.DeleteImage(image, id, clickedItem, type)) },
                            onSameReasonChange = { onEvent(ReturnEvent.ItemUpdated(id, it)) },
                            onDifferentReasonChange = { onEvent(ReturnEvent.ReasonModeToggled(id, it)) },
                            onReasonReset = { onEvent(ReturnEvent.ReturnReasonClicked(id, it)) }
                        )
                    }
                }
            }


        }
    }
}
