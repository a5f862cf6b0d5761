/*
 * Serializable route for the return summary screen that carries order, return and refund details,
 * each optional and null by default.
 */
package returnorder.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zalvilix.purplle.presentation.screens.return_order.navigation.ReturnSummaryScreen")
data class ReturnSummaryScreen(
    @SerialName("order_id") val orderId: String? = null,
    @SerialName("sr_ids") val srIds: List<Long>? = null,
    @SerialName("return_type") val returnType: String? = null,
    @SerialName("refund_mode") val refundMode: String? = null,
    @SerialName("source") val source: String? = null,
    @SerialName("bank_details") val bankDetails: String? = null,
)
