/*
 * When refresh is true, clears the applied IDs, increments the shared counter and resets the
 * selected offers to the deal's steal-deal offer IDs.
 */
package app.cymevia.ui

import androidx.compose.runtime.MutableState
import com.zalvilix.purplle.model.cymeVia.CymeVia

class CymeViaOffersRefresh(
    val refresh: Boolean,
    val deal: CymeVia?,
    val counter: MutableState<Int>,
) {
    fun execute() {
        if (refresh) {
            appliedIds.clear()
            counter.value = counter.value + 1
            selectedOffers =
                deal?.stealDeals?.mapNotNull { it?.offerId }?.toSet() ?: emptySet()
            counter.value
            selectedOffers.toString()
        }
    }
}
