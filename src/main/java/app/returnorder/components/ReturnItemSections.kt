package app.returnorder.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.common.clickableIf
import com.zalvilix.purplle.domain.models.return_order.ImageType
import com.zalvilix.purplle.domain.models.return_order.ReturnImage
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem
import return_order.common.QuantityItem
import theme.AppColors
import theme.getRegular
import theme.getSize

/** The item's reason title: the one of its selected reason. */
val ReturnShipmentItem.reason: String?
    get() = selectedReason?.reasonTitle

/** The image sections of the item's selected sub-reason, as the image flows keep them. */
val ReturnShipmentItem.imageSections: List<ImageType>
    get() = selectedReason?.subReasons?.find { it.isSelected }?.imageSections.orEmpty()

/** An item is in error while one of its image sections is. */
val ReturnShipmentItem.isError: Boolean
    get() = imageSections.any { it.isError }

/**
 * The quantity chip of a return item: "Qty n", with the dropdown icon while more than one unit can be
 * returned; a tap reports the shown quantity and the item.
 */
@Composable
fun ShipmentItemAction(
    modifier: Modifier,
    shipmentItem: ReturnShipmentItem,
    selectedItems: Int,
    eligibleQuantity: Int,
    onAction: (Int, ReturnShipmentItem) -> Unit
) {
    // The chip keeps its own width: it sits in the item's row beside the name, which takes the rest (the
    // caller's fillMaxWidth would leave the name none).
    QuantityItem(
        modifier = Modifier.clickableIf({ onAction(selectedItems, shipmentItem) }, eligibleQuantity > 1),
        label = "Qty $selectedItems",
        showIcon = eligibleQuantity > 1,
        highlighted = shipmentItem.isSelected
    )
}

/** One unit's reason row; the border turns red while it has an error, and a tap on Remove dismisses it. */
@Composable
fun ReturnReasonItem(title: String?, reason: ReturnShipmentItem, hasError: Boolean, onDismiss: () -> Unit) {
    val shape = RoundedCornerShape(getSize().radius)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(getSize().stroke, if (hasError) AppColors.error else AppColors.x0, shape)
            .padding(getSize().padding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = "Qty ${reason.selectedQuantity.coerceAtLeast(1)}: ${title.orEmpty()}", style = getRegular().body, modifier = Modifier.weight(1f))
        Text(text = "Remove", style = getRegular().body, color = AppColors.h0, modifier = Modifier.clickableIf(onDismiss, true))
    }
}

/** The image sections of the item's reason, each with its add and delete actions. */
@Composable
fun ReturnProductSection(
    shipmentItem: ReturnShipmentItem,
    onUploadImage: (ReturnShipmentItem, ImageType) -> Unit,
    onDeleteImage: (ReturnImage, ReturnShipmentItem, ImageType) -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(getSize().w)) {
        shipmentItem.imageSections.forEachIndexed { index, type ->
            AddImageSection(
                modifier = Modifier.fillMaxWidth(),
                index = index,
                type = type,
                onAddImageClicked = { onUploadImage(shipmentItem, type) },
                onDeleteImageClicked = { _, image -> onDeleteImage(image, shipmentItem, type) }
            )
        }
    }
}

/** With a different reason per unit: each unit's image sections, then the reset to one reason. */
@Composable
fun ReturnReasonSection(
    shipmentItem: ReturnShipmentItem,
    onUploadImage: (ReturnShipmentItem, ImageType) -> Unit,
    onDeleteImage: (ReturnImage, ReturnShipmentItem, ImageType) -> Unit,
    onReset: () -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(getSize().w)) {
        shipmentItem.multipleQuantity.orEmpty().forEach { unit ->
            ReturnProductSection(unit, onUploadImage, onDeleteImage)
        }
        Text(text = "Use one reason for all", style = getRegular().body, color = AppColors.h0, modifier = Modifier.clickableIf(onReset, true))
    }
}
