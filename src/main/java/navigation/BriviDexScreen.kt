/*
 * Navigation route whose optional module value serializes as lp_module_id.
 */
package navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BriviDexScreen(
    @SerialName("lp_module_id")
    val moduleValue: String? = null
)
