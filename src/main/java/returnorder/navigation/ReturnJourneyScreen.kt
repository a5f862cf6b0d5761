/*
 * Serializable data holding one optional numeric sr id, stored under the key sr_id.
 */
package returnorder.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReturnJourneyScreen(
    @SerialName("sr_id")
    val srId: Long? = null
)
