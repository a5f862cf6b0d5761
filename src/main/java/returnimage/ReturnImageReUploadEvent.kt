/*
 * Sealed set of user and UI events, each case carrying exactly the data needed to act on it: which
 * item and image type a sheet opens for, the uploaded image, or the image to delete. Payload-free
 * cases are data objects, so each is a single instance.
 */
package returnimage

import com.zalvilix.purplle.domain.models.return_order.ImageType
import com.zalvilix.purplle.domain.models.return_order.ReturnImage
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem

sealed interface ReturnImageReUploadEvent {
    data class ShowUploadImageBottomSheet(val shipmentItem: ReturnShipmentItem, val imageType: ImageType) :
        ReturnImageReUploadEvent

    data object HideUploadImageBottomSheet : ReturnImageReUploadEvent
    data object HideImageVerificationBottomSheet : ReturnImageReUploadEvent
    data object DismissProgressDialog : ReturnImageReUploadEvent

    /**
     * The uploaded image arrives as a plain String, not as a ReturnImage.
     */
    data class ImageUploaded(val image: String) : ReturnImageReUploadEvent
    /**
     * Pairs the image with its shipment item and image type, the same pair that
     * ShowUploadImageBottomSheet carries.
     */
    data class DeleteImageClicked(val image: ReturnImage, val shipmentItem: ReturnShipmentItem, val imageType: ImageType) :
        ReturnImageReUploadEvent

    data object ConfirmButtonClicked : ReturnImageReUploadEvent
    data object ViewMoreLessClicked : ReturnImageReUploadEvent

    data object RetryClicked : ReturnImageReUploadEvent
}
