/*
 * Draws one pager page as a product skeleton whose scale and alpha fall as the page moves away
 * from the current scroll position.
 */
package app.cymevia.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import kotlin.math.absoluteValue

private class QuickViewPagerPageContent(
    private val pagerState: PagerState,
    private val color: Long,
    private val progressState: State<Float>
) {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // This is the distance in pages from the current scroll position. For example, currentPage
        // 2, fraction 0.25 and page 3 give |(2-3)+0.25| = 0.75.
        val pageOffset =
            ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction).absoluteValue
        // Scale is capped at 0.1 below full size, so 0.75 gives 0.925 and any offset of 1 or more
        // gives 0.9.
        val scale = 1f - (pageOffset * 0.1f).coerceAtMost(0.1f)
        val multiplier: Float = 0.3f
        // Alpha falls by up to 0.3, so 0.75 gives 0.775 and the floor is 0.7.
        val alpha = 1f - (pageOffset * multiplier).coerceAtMost(multiplier)

        // We animate the graphicsLayer of the item depending on its current offset in the Pager
        val modifierForLayer = Modifier
            .fillMaxSize()
            .graphicsLayer(remember(scale, alpha) {
                // The layer is rebuilt only when scale or alpha changes.
                PageScaleLayer(scale, alpha)

            })
        // Reading progressState.value here makes this page recompose whenever the progress
        // changes.
        QuickViewSkeleton.quickViewProductSkeleton(
            progress = progressState.value,
            color = color,
            modifierForLayer
        )
    }

}
