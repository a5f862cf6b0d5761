/*
 * Works out, in dp, the scroll offset that centres the item at scrollOffsetFor in a 300 dp card of
 * 90 dp items, then animates to it in a new coroutine. Rows of zero or one item are left
 * unscrolled.
 */
package app.cymevia.ui

import android.content.res.Resources
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun ScrollToOffsetEffect(
    itemCount: Int,
    scrollOffsetFor: Int,
    coroutineScope: CoroutineScope,
    scrollState: ScrollState
) {
    if (itemCount > 1) {
        val cardWidth = 300.dp
        val itemWidth = 90.dp
        // This is the item's centre minus half the card width: index 2 gives 45 + (180 - 150) = 75
        // dp, and index 0 gives -105 dp, which the next line clamps to 0.
        val scrollOffset = (itemWidth / 2) + ((itemWidth * scrollOffsetFor) - (cardWidth / 2))
        val safeOffset = if (scrollOffset < 0.dp) 0.dp else scrollOffset
        coroutineScope.launch {
            // Converts dp to pixels with the system display density, not the composition's own
            // density.
            ScrollAnimationEffect(scrollState, safeOffset.value * Resources.getSystem().displayMetrics.density)
        }
    }
}
