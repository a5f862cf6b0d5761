/*
 * Each user action is a value, so the screen emits one event type and a when over this sealed
 * interface can cover every case. Data objects are actions with no payload; data classes carry the
 * shipment and item the action concerns.
 */
package returnorder.ui

import com.zalvilix.purplle.domain.models.return_order.ImageType
import com.zalvilix.purplle.domain.models.return_order.ReturnImage
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem

/**
 * What the user does on the return product list; ReturnProductListViewModel.onAction handles each.
 * Ids are the shipment's and the item's ids.
 */
sealed interface ReturnEvent {
    data class UploadImageClicked(val shipmentId: Long, val item: ReturnShipmentItem, val imageType: ImageType) : ReturnEvent
    data object UploadDismissed : ReturnEvent
    data class ImageUploaded(val image: String) : ReturnEvent
    /**
     * isCancel defaults to false, so a plain reason tap need not pass it.
     */
    data class ReturnReasonClicked(val shipmentId: Long, val item: ReturnShipmentItem, val isCancel: Boolean = false) : ReturnEvent
    data object ReasonSheetDismissed : ReturnEvent
    data class ItemUpdated(val shipmentId: Long, val item: ReturnShipmentItem) : ReturnEvent
    /**
     * Carries only the item, unlike ItemUpdated, which also names its shipment.
     */
    data class ReasonSubmitted(val item: ReturnShipmentItem) : ReturnEvent
    /**
     * Identifies the item by id alone rather than by the whole item.
     */
    data class ItemSelectionToggled(val itemId: Long, val shipmentId: Long) : ReturnEvent
    data class QuantityClicked(val shipmentId: Long, val item: ReturnShipmentItem) : ReturnEvent
    data object QuantitySheetDismissed : ReturnEvent
    /**
     * The item may be null, so the handler must cope with an empty quantity result.
     */
    data class QuantityUpdated(val item: ReturnShipmentItem?) : ReturnEvent
    data object ErrorDismissed : ReturnEvent
    data object ImageViewerDismissed : ReturnEvent
    data class DeleteImage(val image: ReturnImage, val shipmentId: Long, val item: ReturnShipmentItem, val imageType: ImageType) : ReturnEvent
    data object VideoPlayed : ReturnEvent
    data object HowToReturnClicked : ReturnEvent
    data object VideoClosed : ReturnEvent
    data object ConfirmReturnClicked : ReturnEvent
    data class QuantityEditClicked(val shipmentId: Long, val item: ReturnShipmentItem) : ReturnEvent
    data class ReasonModeToggled(val shipmentId: Long, val item: ReturnShipmentItem) : ReturnEvent
    data object RetryClicked : ReturnEvent
}
