/*
 * Adds up to three rows to a lazy list when invoked with its scope: an optional shipment id
 * header, the image note, and the shipment item content that forwards user actions through
 * onAction.
 */
package app.imagepicker

import androidx.compose.foundation.lazy.LazyListScope
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem
import returnimage.ReturnImageReUploadEvent
import returnimage.ReturnImageReUploadUiState

class ReturnImageListBuilder(
    val headerId: Long?,
    val state: ReturnImageReUploadUiState,
    val shipmentItem: ReturnShipmentItem,
    val onAction: (ReturnImageReUploadEvent) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(
        scope: LazyListScope
    ) {
        // A null headerId drops the header row and leaves only two items.
        if (headerId != null) {
            scope.item { ShipmentIdText(headerId) }
        }
        scope.item { ImageNoteItem(state) }
        scope.item { ReturnShipmentItemContent(shipmentItem, onAction) }
    }
}
