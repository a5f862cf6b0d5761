/*
 * Drives the carousel pager with coroutines. The action class finds the first item whose remove
 * position is 0, raises the shared boolean flag and scrolls to that item. It lowers the flag only
 * after the pager has settled, and with no such item it just clears the flag. The top-level
 * function of the same name marks the pager as initialised. After short delays it animates from
 * the current page to the next, wrapping to the first page after the last.
 */
package app.cymevia.ui

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.zalvilix.purplle.model.cymeVia.CymeViaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

class ScrollToRemovedItemAction(
    private val items: ArrayList<CymeViaItem>,
    private val scope: CoroutineScope,
    private val mutableBooleanState: MutableState<Boolean>,
    private val pagerState: PagerState
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        items.forEach {
            val id = it.offerId
            val position = it.offerRemovePosition
        }
        val removedIndex = items.indexOfFirst { it.offerRemovePosition == 0 }
        if (removedIndex >= 0) {
            // The flag is set before launching, so it is already true while the scroll is in
            // flight.
            mutableBooleanState.value = true
            scope.launch {
                ScrollToPageAction(pagerState, removedIndex, mutableBooleanState).invoke()
            }
        } else {
            mutableBooleanState.value = false
        }
    }

    class ScrollToPageAction(
        private val pagerState: PagerState,
        private val index: Int,
        private val mutableBooleanState: MutableState<Boolean>
    ) {
        suspend operator fun invoke() {
            pagerState.animateScrollToPage(index)
            delay(100)
            // Wait until the pager has settled on the target page
            while (abs(pagerState.currentPageOffsetFraction) >= 0.01f) {
                delay(50)
            }
            delay(100)
            mutableBooleanState.value = false
        }
    }
}

fun ScrollToRemovedItemAction(
    deals: List<CymeViaItem>,
    scope: CoroutineScope,
    hasInitialized: MutableState<Boolean>,
    pagerState: PagerState
) {
    scope.launch {
        kotlinx.coroutines.delay(50)
        hasInitialized.value = true
        if (deals.isNotEmpty()) {
            // The modulo wraps the target: with 3 deals on page 2, (2 + 1) % 3 gives page 0.
            val nextItem = deals.getOrNull((pagerState.currentPage + 1) % deals.size)
            nextItem?.let { next ->
                val currentDeal = deals.getOrNull(pagerState.currentPage)
                if (currentDeal != null) {
                    kotlinx.coroutines.delay(200)
                    pagerState.animateScrollToPage(
                        (pagerState.currentPage + 1) % deals.size,
                        animationSpec = tween(300)
                    )
                }
            }
        }
    }
}
