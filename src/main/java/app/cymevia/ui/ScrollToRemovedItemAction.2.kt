package app.cymevia.ui

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.zalvilix.purplle.model.cymeVia.CymeViaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Not a suspend function, so it returns at once. The work runs later in the job launched on scope.
 */
fun ScrollToRemovedItemAction(
    deals: List<CymeViaItem>,
    scope: CoroutineScope,
    hasInitialized: MutableState<Boolean>,
    pagerState: PagerState
) {
    scope.launch {
        kotlinx.coroutines.delay(50)
        // Set after 50 ms even when deals is empty.
        hasInitialized.value = true
        if (deals.isNotEmpty()) {
            // The index wraps around. With 3 deals on page 2, (2 + 1) % 3 = 0, so for any
            // non-empty list nextItem is never null.
            val nextItem = deals.getOrNull((pagerState.currentPage + 1) % deals.size)
            nextItem?.let { next ->
                val currentDeal = deals.getOrNull(pagerState.currentPage)
                if (currentDeal != null) {
                    kotlinx.coroutines.delay(200)
                    pagerState.animateScrollToPage(
                        pagerState.currentPage + 1,
                        animationSpec = tween(300)
                    )
                }
            }
        }
    }
}
