/*
 * Immutable state holder in which every field has a default, so the no-argument constructor gives
 * an idle state with nothing loading, the button disabled and no item, image type or error.
 */
package returnimage

import com.zalvilix.purplle.domain.models.error.Error
import com.zalvilix.purplle.domain.models.return_order.ImageType
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem
import returnorder.ui.VerificationState

/**
 * Page and dialog loading, and the two sheets, have separate flags so each can change
 * independently; use copy to update some fields and keep the rest.
 */
data class ReturnImageReUploadUiState(
    val isLoading: Boolean = false,
    val isDialogLoading: Boolean = false,
    val isButtonEnabled: Boolean = false,
    val shipmentItem: ReturnShipmentItem? = null,
    val currentImageType: ImageType? = null,
    val srNumber: Long? = null,
    val note: String? = null,
    val showUploadImageBottomSheet: Boolean = false,
    val showImageVerificationBottomSheet: Boolean = false,
    val imageVerificationState: VerificationState? = null,
    val hasImageError: Boolean = false,
    val error: Error? = null
)
