package app.returnorder.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zalvilix.purplle.domain.models.return_order.ImageType
import com.zalvilix.purplle.domain.models.return_order.ReturnReason
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem
import com.zalvilix.purplle.domain.models.return_order.ReturnSubReason
import theme.AppColors
import theme.getSize

/**
 * Reason row, divider and upload section for one reason. Each callback is wrapped to carry
 * shipmentItem and is remembered on its inputs, so its identity changes only when those inputs
 * change.
 */
@Composable
fun ReturnSameReasonItemCellContent(
    reason: ReturnReason?,
    subReason: ReturnSubReason?,
    isEditable: Boolean,
    onTextChanged: (shipmentItem: ReturnShipmentItem, text: String) -> Unit,
    shipmentItem: ReturnShipmentItem?,
    onSubReasonSelected: (shipmentItem: ReturnShipmentItem) -> Unit,
    onImagesChanged: (shipmentItem: ReturnShipmentItem?, subReason: ReturnSubReason, images: List<String>) -> Unit,
    showDivider: Boolean,
    onReasonSelected: (ReturnShipmentItem) -> Unit,
) {

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        reason?.let { reason ->
            ReturnReasonSelectedCell(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = MaterialTheme.getSize().horizontalPadding,
                        vertical = MaterialTheme.getSize().verticalPadding,
                    ),
                selectedReason = reason,
                onChangeReasonClicked = remember(onReasonSelected, shipmentItem) { {
                    // The item's selected reason is cleared before the callback runs. A tap with a
                    // null shipmentItem throws at the !! below.
                    shipmentItem?.selectedReason = null
                    onReasonSelected(shipmentItem!!)
                } }
            )
        }

        // With showDivider, the divider is drawn even when reason is null and the row above is skipped.
        if (showDivider) HorizontalDivider(
            modifier = Modifier.padding(horizontal = MaterialTheme.getSize().horizontalPadding),
            thickness = MaterialTheme.getSize().dividerThickness,
            color = AppColors.dividerColor
        )

        // The upload section has no text field, so onTextChanged is not called from here. Its view
        // more/less tap selects the item's sub reason (ignored when not editable). Its image taps
        // report the sub reason's images, by URL, even with a null item: a tap on a section as it
        // stands, a delete with that image left out.
        UploadImageSection(
            Modifier.padding(MaterialTheme.getSize().horizontalPadding),
            subReason,
            isEditable,
            remember(onImagesChanged, shipmentItem, subReason) { { type: ImageType ->
                subReason?.let { onImagesChanged(shipmentItem, it, type.uploadedImages.orEmpty().mapNotNull { image -> image.imageUrl }) }
            } },
            remember(onSubReasonSelected, shipmentItem, isEditable) { {
                if (isEditable) shipmentItem?.let { onSubReasonSelected(it) }
            } },
            remember(onImagesChanged, shipmentItem, subReason) { { index: Int, type: ImageType ->
                val images = type.uploadedImages.orEmpty().filterIndexed { i, _ -> i != index }
                subReason?.let { onImagesChanged(shipmentItem, it, images.mapNotNull { image -> image.imageUrl }) }
            } },
        )
    }
}
