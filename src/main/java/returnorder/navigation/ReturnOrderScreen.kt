package returnorder.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Type-safe destination for the return-order journey. Carries the entry params
 * (`order_id`, `shipment_id`, `product_id`) the caller Activity hands us via Intent extras.
 */
@Serializable
data class ReturnOrderScreen(
    @SerialName("order_id")
    val orderId: String? = null,
    @SerialName("shipment_id")
    val shipmentId: String? = null,
    @SerialName("product_id")
    val productId: Long? = null,
)
