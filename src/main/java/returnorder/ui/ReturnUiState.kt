package returnorder.ui

import com.zalvilix.purplle.domain.models.error.NetworkError
import com.zalvilix.purplle.domain.models.return_order.ImageType
import com.zalvilix.purplle.domain.models.return_order.ReturnImage
import com.zalvilix.purplle.domain.models.return_order.ReturnReason
import com.zalvilix.purplle.domain.models.return_order.ReturnShipment
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem

/**
 * State of the return product list that ReturnProductListViewModel keeps: the loaded shipments,
 * reasons and guide video, the shipment, item and image section being edited, which sheet shows,
 * the image verification step, and the submit totals.
 */
data class ReturnUiState(
    val isLoading: Boolean = false,
    val note: String? = null,
    val reasons: List<ReturnReason>? = null,
    val videoLink: String? = null,
    val videoLinkIcon: String? = null,
    val error: NetworkError? = null,
    val shipments: List<ReturnShipment>? = null,
    val shipment: ReturnShipment? = null,
    val item: ReturnShipmentItem? = null,
    val imageType: ImageType? = null,
    val isUploading: Boolean = false,
    val showVerificationDialog: Boolean = false,
    val verificationState: VerificationState? = null,
    val isReasonVisible: Boolean = false,
    val isQuantityVisible: Boolean = false,
    val isErrorVisible: Boolean = false,
    val isImageViewerVisible: Boolean = false,
    val viewerImage: ReturnImage? = null,
    val isHowToReturnVisible: Boolean = false,
    val isSubmitEnabled: Boolean = false,
    val totalQuantity: Int = 0,
    val totalAmount: Double = 0.0,
)
