/*
 * Builds a modifier that spans the full width, wraps its content at the bottom-start, then shifts
 * it by an animated left offset and gives it an animated width. Both animations run for 250 ms
 * with FastOutSlowIn easing, so a new TabPosition makes the indicator slide and resize toward that
 * tab. It must be called during composition because animateDpAsState is composable.
 */
package app.home.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Moves the tab indicator to the bounds of the given tab
class TabIndicatorOffsetModifier(val bounds: TabPosition) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // The animated states are remembered at this call site, so when bounds change the
        // indicator animates from its previous values instead of jumping.
        val c=modifier
        // Animations for width and horizontal offset
        val width = animateDpAsState(
            targetValue = bounds.width,
            animationSpec = tween(
                durationMillis = 250,
                easing = FastOutSlowInEasing
            )
        )

        val left = animateDpAsState(
            targetValue = bounds.left,
            animationSpec = tween(
                durationMillis = 250,
                easing = FastOutSlowInEasing
            )
        )

        // fillMaxWidth comes before wrapContentSize so the row's start edge is the origin for the
        // offset, and BottomStart keeps the indicator at the bottom.
        return c
            .fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart, false)
            .offset(x = left.value)
            .width(width.value)
    }
}
