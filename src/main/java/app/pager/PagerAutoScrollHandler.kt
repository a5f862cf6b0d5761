package app.pager

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.delay

/**
 * Auto-advances the pager every delayMillis, wrapping from the last page back to the first.
 */
@Composable
fun PagerAutoScrollHandler(
    pagerState: PagerState,
    delayMillis: Long = 3000L
) {
    val isDragging = remember { mutableIntStateOf(0) } // incremented after each scroll to restart the auto-scroll effect
    val interactionFlow = pagerState.interactionSource.interactions
    val lifecycleOwner = LocalLifecycleOwner.current

    // Remembered so recomposition doesn't rebuild the flow; collection pauses below STARTED and
    // resumes afterwards.
    val lifecycleAwareFlow = remember(interactionFlow, lifecycleOwner) {
        interactionFlow.flowWithLifecycle(
            lifecycleOwner.lifecycle,
            minActiveState = Lifecycle.State.STARTED
        )
    }

    // Observe pager interactions while the lifecycle is at least STARTED
    LaunchedEffect(lifecycleAwareFlow) {
        lifecycleAwareFlow.collectDragStops(isDragging)
    }

    // Auto-scroll logic
    LaunchedEffect(isDragging.intValue) {
        delay(delayMillis)
        // Wraps around: with 5 pages, page 4 goes to 0. With no pages, the scroll is skipped.
        val pageCount = pagerState.pageCount
        if (pageCount > 0) {
            val nextPage = (pagerState.currentPage + 1) % pageCount
            pagerState.animateScrollToPage(nextPage)
        }
        isDragging.intValue++
    }
}
