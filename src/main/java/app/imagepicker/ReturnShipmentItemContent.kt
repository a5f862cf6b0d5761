/*
 * Renders one return shipment item as a full-width cell with themed padding. The cell's image
 * actions become re-upload events; clicks on the item, on its product and on its action are
 * ignored.
 */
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

@Composable
fun ReturnShipmentItemContent(
    item: ReturnShipmentItem, onAction: (ReturnImageReUploadEvent) -> Unit
) {
    // Choosing an image type opens the upload sheet; deleting an uploaded image sends
    // DeleteImageClicked. The reason callbacks do nothing here.
    ReturnShipmentItemCell(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = MaterialTheme.getSize().w,
                vertical = MaterialTheme.getSize().n
            ),
        shipmentItem = item,
        onItemClick = {},
        onItemAction = {},
        onProductClick = {},
        onUploadImage = { shipmentItem, itemType ->
            onAction.invoke(
                ReturnImageReUploadEvent.ShowUploadImageBottomSheet(shipmentItem, itemType)
            )
        },
        onDeleteImage = { image, shipmentItem, itemType ->
            onAction.invoke(
                ReturnImageReUploadEvent.DeleteImageClicked(image, shipmentItem, itemType)
            )
        },
        onSameReasonChange = {},
        onDifferentReasonChange = {}
    )
}
