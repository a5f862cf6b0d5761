/*
 * Serializable data holding an optional order id and sr id list, stored under the keys order_id
 * and sr_ids.
 */
package returnorder.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefundRedispatchScreen(
    @SerialName("order_id")
    val orderId: String? = null,
    @SerialName("sr_ids")
    val srIds: List<Long>? = null,
)
