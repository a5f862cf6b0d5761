/*
 * Handles the result of a camera capture. On success it reports the prepared URI as an uploaded
 * image. On failure it deletes the prepared file if it exists, clears the file and URI states, and
 * reopens the upload sheet for the state's current item and image type.
 */
package app.imagepicker

import android.net.Uri
import androidx.compose.runtime.MutableState
import returnimage.ReturnImageReUploadEvent
import returnimage.ReturnImageReUploadUiState
import java.io.File

class ImageCaptureResultHandler(
    private val onResult: (ReturnImageReUploadEvent) -> Unit,
    private val state: ReturnImageReUploadUiState,
    private val imageUri: MutableState<Uri>,
    private val imageFile: MutableState<File?>,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            onResult(ReturnImageReUploadEvent.ImageUploaded(imageUri.value.toString()))
        } else {
            // Delete the prepared image file if no image was captured.
            imageFile.value?.takeIf { it.exists() }?.delete()
            imageFile.value = null
            imageUri.value = Uri.EMPTY
            val currentState = state
            val shipmentItem = currentState.shipmentItem
            val imageType = currentState.currentImageType
            // If either the item or the image type is missing, no event is sent, and the cleared
            // file and URI stay cleared.
            if (shipmentItem == null || imageType == null) return
            onResult(ReturnImageReUploadEvent.ShowUploadImageBottomSheet(shipmentItem, imageType))
        }
    }
}
