/*
 * Animates the scroll state to a pixel offset; toInt truncates the fractional part toward zero.
 */
package app.cymevia.ui

import androidx.compose.foundation.ScrollState

internal suspend fun ScrollAnimationEffect(
    scrollState: ScrollState,
    scrollOffsetValue: Float
) {
    scrollState.animateScrollTo(scrollOffsetValue.toInt())
}
