/*
 * Builds a card for one returnable shipment item. The item's detail header and quantity action
 * come first, followed by the reason and image sections. The card derives which sections appear
 * from the item's fields on each composition: the selected quantity, the different-reason flag and
 * the per-unit reason list. It never edits the item itself; each user action goes up through a
 * callback that carries the item. A fixed sample item is also defined for previews.
 */
@file:JvmName("ReturnShipmentItemCellPreview")

package app.returnorder.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.zalvilix.purplle.domain.models.return_order.ImageType
import com.zalvilix.purplle.domain.models.return_order.ReturnImage
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem
import return_order.common.ShipmentItemDetail
import unnamed.AnimatedContentHost
import theme.AppColors
import theme.getSize

/**
 * The sample has a null multipleQuantity, which the cell turns into an empty list, so the per-unit
 * reason rows never show for it.
 */
val sampleShipmentItem = ReturnShipmentItem(
    name = "The Derma Co.15% AHA + 1% BHA Beginner Face Peeling Solution for 10-Minute Weekly Exfoliation (30 ml)",
    refundAmount = 200.0,
    showSwitchReasonSection = true,
    multipleQuantity = null,
)

@Composable
fun ReturnShipmentItemCell(
    modifier: Modifier,
    shipmentItem: ReturnShipmentItem,
    onItemClick: (ReturnShipmentItem) -> Unit,
    onItemAction: (ReturnShipmentItem) -> Unit,
    onProductClick: (ReturnShipmentItem) -> Unit,
    onUploadImage: (ReturnShipmentItem, ImageType) -> Unit,
    onDeleteImage: (ReturnImage, ReturnShipmentItem, ImageType) -> Unit,
    onSameReasonChange: (ReturnShipmentItem) -> Unit,
    onDifferentReasonChange: (ReturnShipmentItem) -> Unit,
    onDismiss: (ReturnShipmentItem) -> Unit = {},
    onReasonReset: (ReturnShipmentItem) -> Unit = {},
) {
    val shape = RoundedCornerShape(getSize().z)

    val isSelected = shipmentItem.isSelected
    // Zero or negative counts are treated as 1, so the quantity checks below stay false for them.
    // For example, 0 becomes 1, and then neither the switch row nor the per-unit rows qualify.
    val selectedQuantity = shipmentItem.selectedQuantity.coerceAtLeast(1)
    val eligibleQuantity = shipmentItem.eligibleQuantity
    val isDifferentReason = shipmentItem.isDifferentReason
    // A null list becomes empty, so the isNotEmpty check and the forEach below need no null
    // handling.
    val multipleQuantity = shipmentItem.multipleQuantity ?: emptyList()

    // For example, 3 selected, different reason on and two entries gives true. With 1 selected it
    // is false whatever the other fields hold.
    val showDifferentReasonSection =
        selectedQuantity > 1 && isDifferentReason && multipleQuantity.isNotEmpty()

    // The item's own flag is gated by quantity, so a single-unit item never gets the switch row
    // even when the flag is set.
    val showSwitchReasonSection = shipmentItem.showSwitchReasonSection && selectedQuantity > 1

    Column(
        modifier = modifier
            .clip(shape)
            .background(AppColors.c)
            .border(getSize().d, AppColors.x0, shape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ShipmentItemDetail(
            modifier = Modifier.fillMaxWidth(),
            shipmentItem = shipmentItem,
            onSelect = { onItemClick(it) }
        ) {
            // The header action receives the coerced quantity. The action kind passed to onAction
            // is dropped; only the item reaches onItemAction.
            ShipmentItemAction(
                modifier = Modifier.fillMaxWidth(),
                shipmentItem = shipmentItem,
                selectedItems = selectedQuantity,
                eligibleQuantity = eligibleQuantity,
                onAction = { action, item ->
                    onItemAction(item)
                }
            )
        }
        // isSelected is the value given to AnimatedContentHost for all reason and image content.
        // The header above sits outside it and is always built.
        AnimatedContentHost(null, isSelected, 0) {

            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(getSize().w)
            ) {
                // Tapping the row flips between same and different reasons; the close icon hides it.
                AnimatedContentHost(null, showSwitchReasonSection, 0) {
                    // The trailing lambda forwards a copy of the received item with
                    // showSwitchReasonSection cleared, so on the same-reason path the caller is
                    // told to hide the row. onDifferentReasonChange gets the item as passed.
                    with(ReasonSwitchContent(isDifferentReason, onDifferentReasonChange, shipmentItem) {
                        onSameReasonChange(it.copy(showSwitchReasonSection = false))
                    }) { invoke() }
                }
                if (showDifferentReasonSection) {
                    // One row is built per entry, in list order. Every dismiss reports the whole
                    // shipmentItem, not the entry, so the callback argument alone does not
                    // identify which row was dismissed.
                    multipleQuantity.forEach { quantityItem ->
                        ReturnReasonItem(
                            title = quantityItem.reason,
                            reason = quantityItem,
                            hasError = quantityItem.isError
                        ) {
                            onDismiss.invoke(shipmentItem)
                        }
                    }
                }
                // Exactly one of the two sections is built, and only the flag decides which. A
                // single-unit item flagged as different still gets ReturnReasonSection even though
                // its per-unit rows are hidden.
                if (isDifferentReason) {
                    ReturnReasonSection(
                        shipmentItem,
                        onUploadImage = { item, type ->
                            onUploadImage(item, type)
                        }, onDeleteImage = { image, shipmentItem, imageType ->
                            onDeleteImage(image, shipmentItem, imageType)
                        }
                    ) {
                        // The reset reports the shipmentItem captured at this composition.
                        onReasonReset(shipmentItem)
                    }
                } else {
                    // On the same-reason path, upload and delete are forwarded unchanged. No reset
                    // callback is passed here.
                    ReturnProductSection(shipmentItem, onUploadImage = { item, type ->
                        onUploadImage(item, type)
                    }, onDeleteImage = { image, shipmentItem, imageType ->
                        onDeleteImage(image, shipmentItem, imageType)
                    })
                }
            }
        }
    }

}
