package returnorder

import android.net.Uri
import androidx.compose.runtime.MutableState
import java.io.File
import returnorder.ui.ReturnEvent
import returnorder.ui.ReturnUiState

class ReturnImageResultHandler(
    private val onResult: (ReturnEvent) -> Unit,
    private val returnState: ReturnUiState,
    private val imageUri: MutableState<Uri>,
    private val imageFile: MutableState<File?>
) : (Boolean) -> Unit {
    override operator fun invoke(success: Boolean) {
        if (success) {
            // Relies on imageUri having been set before the capture was launched.
            onResult(ReturnEvent.ImageUploaded(imageUri.value.toString()))
        } else {
            // Discard the unused capture file and reset the pending capture
            imageFile.value?.takeIf { it.exists() }?.delete()
            // Clear the pending capture so a later result cannot reuse a stale file or uri.
            imageFile.value = null
            imageUri.value = Uri.EMPTY
            val shipmentId = returnState.shipment?.id
            val item = returnState.item
            val imageType = returnState.imageType
            // The upload is dismissed only when all three are set, as the gallery result does (ReturnOrderCallback).
            if (shipmentId != null && item != null && imageType != null) {
                onResult(ReturnEvent.UploadDismissed)
            }
        }
    }
}
