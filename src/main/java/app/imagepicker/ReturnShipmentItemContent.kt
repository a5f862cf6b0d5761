package app.imagepicker

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.returnorder.components.ReturnShipmentItemCell
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem
import returnimage.ReturnImageReUploadEvent
import theme.getSize

/**
 * Renders one shipment item for re-upload. The item click and the unnamed callbacks passed as {}
 * do nothing on this screen.
 */
@Composable
fun ReturnShipmentItemContent(
    item: ReturnShipmentItem, onAction: (ReturnImageReUploadEvent) -> Unit
) {
    // Choosing an image type opens the upload sheet with isReasonToChange = true. Acting on an
    // existing image opens it with that image selected instead. The last callback forwards its
    // event to onAction unchanged.
    ReturnShipmentItemCell(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = MaterialTheme.getSize().w,
                vertical = MaterialTheme.getSize().n
            ),
        item = item,
        onItemClicked = {},
        {},
        {},
        onImageTypeSelected = { itemType, shipmentItem ->
            onAction.invoke(
                ReturnImageReUploadEvent.ShowUploadImageBottomSheet(
                    shipmentItemObj = shipmentItem, imageType = itemType, isReasonToChange = true
                )
            )
        },
        onImageAction = { image, itemType, shipmentItem ->
            onAction.invoke(
                ReturnImageReUploadEvent.ShowUploadImageBottomSheet(
                    shipmentItemObj = shipmentItem, imageType = itemType, selectedImage = image
                )
            )
        },
        {},
        { onAction(it) }
    )
}
