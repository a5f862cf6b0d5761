/*
 * Dispatches one untyped callback by kind, casting first and second to the arguments that kind
 * expects. For kind 0, a picked URI becomes ImageUploaded, while a null URI sends UploadDismissed
 * only when shipment id, item and image type are all set. Other kinds call onClose only if the
 * sheet is no longer visible.
 */
package returnorder

import androidx.compose.material3.SheetState
import android.net.Uri
import returnorder.ui.ReturnEvent
import returnorder.ui.ReturnUiState

/**
 * Kind 0 handles the gallery picker result; any other kind runs after the sheet hide completes.
 */
class ReturnOrderCallback(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val onEvent = first as (ReturnEvent) -> Unit
                val returnState = second as ReturnUiState
                val uri = value as Uri?
                if (uri != null) {
                    onEvent(ReturnEvent.ImageUploaded(uri.toString()))
                } else {
                    val shipmentId = returnState.shipment?.id
                    val item = returnState.item
                    val imageType = returnState.imageType
                    if (shipmentId != null && item != null && imageType != null) {
                        onEvent(ReturnEvent.UploadDismissed)
                    }
                }
            }

            else -> {
                val sheetState = first as SheetState
                val onClose = second as () -> Unit
                // If the sheet is still visible at this point, onClose is not called.
                if (!sheetState.isVisible) {
                    onClose()
                }
            }
        }
    }
}
