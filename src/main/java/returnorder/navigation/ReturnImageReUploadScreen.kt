/*
 * Serializable data holding an optional sr id and order item id, both strings, stored under the
 * keys sr_id and order_item_id.
 */
package returnorder.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReturnImageReUploadScreen(
    @SerialName("sr_id")
    val srId: String? = null,
    @SerialName("order_item_id")
    val orderItemId: String? = null,
)
