package app.cymevia.ui

import androidx.compose.runtime.MutableState
import com.zalvilix.purplle.model.cymeVia.CymeVia

/**
 * When the deal now holds fewer offers than the last known set, all of them taken from it,
 * the selection is emptied if it shares nothing with the current offers.
 */
fun CymeViaOfferSync(
    deal: CymeVia?,
    skipReset: Boolean,
    selectedOffers: MutableState<Set<String>>
) {
    val currentOfferIds = deal?.stealDeals?.mapNotNull { it?.offerId }?.toSet() ?: emptySet()

    // This is true only if a previous set exists and the current set is strictly smaller and holds
    // no new id. Last {a,b,c} and current {a,b} gives true; current {a,d} gives false.
    val itemsRemoved = lastOfferIds != null
            && currentOfferIds.size < (lastOfferIds?.size ?: 0)
            && currentOfferIds.all { (lastOfferIds ?: emptySet()).contains(it) }
    lastOfferIds = currentOfferIds
    if (skipReset) return
    if (!itemsRemoved) return
    val clearedSelections = selectedOffers.value intersect currentOfferIds
    // The selection is emptied only when none of its ids remain.
    if (clearedSelections.isEmpty() && selectedOffers.value.isNotEmpty()) {
        selectedOffers.value = emptySet()
    }
}
