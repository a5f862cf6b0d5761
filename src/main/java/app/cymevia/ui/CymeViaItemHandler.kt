package app.cymevia.ui

import androidx.compose.runtime.MutableState
import com.zalvilix.purplle.model.cymeVia.CymeVia
import com.zalvilix.purplle.model.cymeVia.CymeViaItem

internal class CymeViaItemHandler(
    private val cymeVia: CymeVia?,
    private val onItemSelected: (CymeViaItem, Int) -> Unit,
    private val onOfferRemoved: (String) -> Unit,
    private val appliedOfferIds: MutableState<Set<String>>
) : (CymeViaItem, Int) -> Unit {

    override fun invoke(item: CymeViaItem, index: Int) {
        // Only an applied offer with offerRemovePosition 0 and a non-null offerId updates
        // appliedOfferIds and calls onOfferRemoved. The state name match ignores case, and a null
        // state never matches.
        if (item.offerState?.name.equals("APPLIED", ignoreCase = true)){
            item.offerRemovePosition?.let { pos ->
                if (pos == 0) {
                    item.offerId?.let { id ->
                        appliedOfferIds.value = appliedOfferIds.value + id
                        onOfferRemoved(id)
                    }
                }
            }
        }
        // Prefer the item's position in the full deal list over the position it was shown at
        val originalList = cymeVia?.stealDeals?.filterNotNull() ?: emptyList()
        // This is -1 when cymeVia or its list is null, or when the id is absent, and the
        // displayed index is used instead.
        val originalIndex = originalList.indexOfFirst { it.offerId == item.offerId }
        if (originalIndex >= 0) onItemSelected(item, originalIndex)
        else onItemSelected(item, index)
    }
}
