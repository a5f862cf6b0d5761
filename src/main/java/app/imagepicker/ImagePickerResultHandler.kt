/*
 * Handles the result of picking an image. A non-null URI is reported as an uploaded image through
 * its string form. A null URI reopens the upload sheet for the state's current item and image
 * type.
 */
package app.imagepicker

import android.net.Uri
import returnimage.ReturnImageReUploadEvent
import returnimage.ReturnImageReUploadUiState

class ImagePickerResultHandler(
    private val onResult: (ReturnImageReUploadEvent) -> Unit,
    private val state: ReturnImageReUploadUiState,
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        if (uri != null) {
            onResult(ReturnImageReUploadEvent.ImageUploaded(uri.toString()))
        } else {
            val currentState = state
            val shipmentItem = currentState.shipmentItem
            val imageType = currentState.currentImageType
            // If either value is missing, nothing is sent.
            if (shipmentItem == null || imageType == null) return
            onResult(ReturnImageReUploadEvent.ShowUploadImageBottomSheet(shipmentItem, imageType))
        }
    }
}
