/*
 * Calls onImpression for a visible offer unless its impressionEventFired flag is set or its
 * offerId is already in appliedIds. A non-empty id is added to that set before the callback runs,
 * so later calls with the same id are skipped.
 */
package app.cymevia.ui

import com.zalvilix.purplle.model.cymeVia.CymeViaItem

suspend fun ImpressionEffect(
    isVisible: Boolean,
    item: CymeViaItem?,
    onImpression: (CymeViaItem, Int) -> Unit,
    index: Int,
    totalCount: Int
) {
     if (isVisible) {
         item?.let { offer ->
             // Skip offers whose impression was already recorded
             val offerId = offer.offerId.orEmpty()

             // Offers with an empty id never enter the set, so only their flag can stop repeat
             // calls.
             val alreadyInSet = offerId.isNotEmpty() && appliedIds.contains(offerId)
             if (!alreadyInSet && (!offer.impressionEventFired)) {
                 if (offerId.isNotEmpty()) appliedIds.add(offerId)
                 // Call onImpression directly
                 onImpression(offer, index)
             }
         }
     }
}
