/*
 * Waits 500ms, then animates the pager to the page over 500ms with LinearOutSlowIn easing, and
 * only then calls onScrolled. If the coroutine is cancelled during either suspension, the callback
 * never runs.
 */
package app.cymevia.ui

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import com.zalvilix.purplle.model.cymeVia.CymeViaItem
import kotlinx.coroutines.delay

suspend fun ScrollToPageAction(
    pagerState: PagerState,
    page: Int,
    onScrolled: (CymeViaItem, Int) -> Unit,
    item: CymeViaItem,
    index: Int
) {
    delay(500)
    pagerState.animateScrollToPage(
        page = page,
        animationSpec = tween<Float>(
            durationMillis = 500,
            delayMillis = 0,
            easing = LinearOutSlowInEasing
        )
    )
    onScrolled(item, index)
}
