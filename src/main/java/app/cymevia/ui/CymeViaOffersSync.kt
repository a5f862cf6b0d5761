/*
 * Works out which offer the deal pager should scroll to after the offer list changes, by comparing
 * each offer's state name with the cache in SharedDealState. Once an offer is picked, the cache is
 * pruned to the current ids and then overwritten with the current states, so the same list on the
 * next call picks nothing. The scroll runs in coroutineScope, and isScrollInProgress stays true
 * until the pager settles.
 */
package app.cymevia.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.zalvilix.purplle.model.cymeVia.CymeViaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun CymeViaOffersSync(
    cymeViaOffers: List<CymeViaItem>,
    coroutineScope: CoroutineScope,
    isScrollInProgress: MutableState<Boolean>,
    pagerState: PagerState
    ) {
    val currentCache = SharedDealState.offerCache

    // Copied into a local, because SharedDealState.selectedOfferId is only cleared when its offer
    // leaves the list; the chosen id is never written back.
    var selectedOfferId = SharedDealState.selectedOfferId

    // The current selection is kept only while its cached state differs from its current state
    if (selectedOfferId != null) {
        val selectedOffer = cymeViaOffers.find { it.offerId == selectedOfferId }
        if (selectedOffer == null) {
            selectedOfferId = null
        } else {
            // A missing state becomes "", and is cached below as "".
            val currentState = selectedOffer.offerState?.name ?: ""
            val cachedState = currentCache[selectedOfferId]
            if (cachedState == null || cachedState == currentState) {
                selectedOfferId = null
            }
        }
    }

    // Otherwise pick the first offer that is new or whose state changed
    if (selectedOfferId == null) {
        // This check has to run before the cache is overwritten below, or every state would match.
        // For example, with cache {A: "APPLIED"} and offers A (APPLIED) and B (not cached), B is
        // chosen.
        selectedOfferId = cymeViaOffers.firstOrNull { offer ->
            val offerId = offer.offerId ?: return@firstOrNull false
            val currentState = offer.offerState?.name ?: ""
            val cachedState = currentCache[offerId]
            cachedState == null || cachedState != currentState
        }?.offerId
    }

    // When no offer is new or changed, the cache is left as it is and the flag is cleared.
    if (selectedOfferId == null) {
        isScrollInProgress.value = false
        return
    }

    val cacheToClean = SharedDealState.offerCache
    val currentOfferIdSet = cymeViaOffers.mapNotNull { it.offerId }.toSet()
    val keysToRemove = cacheToClean.keys.filter { key -> !currentOfferIdSet.contains(key) }

    keysToRemove.forEach { key ->
        cacheToClean.remove(key)
    }


    val selectedOfferFromShared = SharedDealState.selectedOfferId
    if (selectedOfferFromShared != null && !currentOfferIdSet.contains(selectedOfferFromShared)) {
        SharedDealState.selectedOfferId = null
    }


    cymeViaOffers.forEach { offer ->
        val offerIdKey = offer.offerId ?: return@forEach
        val state = offer.offerState?.name ?: ""
        cacheToClean[offerIdKey] = state
    }

    // If any offer has remove position 0, the scroll is cancelled, even though the cache has
    // already been updated.
    if (cymeViaOffers.isNotEmpty() && cymeViaOffers.any { it.offerRemovePosition != null }) {
        if (cymeViaOffers.any { it.offerRemovePosition == 0 }) {
            isScrollInProgress.value = false
            return
        }
    }
    val targetIndex = cymeViaOffers.indexOfFirst { it.offerId == selectedOfferId }

    if (targetIndex >= 0 && targetIndex < cymeViaOffers.size) {
        isScrollInProgress.value = true
        // The finally block clears the flag even if the coroutine is cancelled during the scroll.
        coroutineScope.launch {
            try {
                pagerState.animateScrollToPage(targetIndex)
                delay(100L)
                // Wait until the pager has settled on the page
                while (kotlin.math.abs(pagerState.currentPageOffsetFraction) >= 0.01f) {
                    delay(50L)
                }
                delay(100L)
            } finally {
                isScrollInProgress.value = false
            }
        }
    } else {
        isScrollInProgress.value = false
    }
}
