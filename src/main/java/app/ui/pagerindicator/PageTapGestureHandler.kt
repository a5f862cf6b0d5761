/*
 * Turns a tap on the indicator into a page request. The handler runs detectTapGestures and
 * converts the tap position along the indicator's axis into a page index. Only a valid index for a
 * different page reaches onPageClick.
 */
package app.ui.pagerindicator

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.foundation.gestures.Orientation
import kotlin.math.roundToInt

internal class PageTapGestureHandler(
    val pageCount: Int,
    val currentPageFraction: State<Float>,
    val currentPage: Int,
    val orientation: Orientation,
    val onPageClick: (Int) -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onTap = {
                val requestedPageIndex = if (orientation == Orientation.Horizontal) {
                    // Every page counts as a visible dot here. The scroll fraction is read at tap
                    // time and rounded to the nearest page, so 2.6 is taken as page 3.
                    calculateIndexForTapOnX(
                        clickX = it.x,
                        maxVisibleDots = pageCount,
                        currentPageIndex = currentPageFraction.value.roundToInt(),
                        pageCount = pageCount,
                        indicatorWidth = size.width.toFloat()
                    )
                } else {
                    // Vertical indicators reuse the same calculation, with the y coordinate and
                    // the height in place of x and width.
                    calculateIndexForTapOnX(
                        clickX = it.y,
                        maxVisibleDots = pageCount,
                        currentPageIndex = currentPageFraction.value.roundToInt(),
                        pageCount = pageCount,
                        indicatorWidth = size.height.toFloat()
                    )
                }
                if (requestedPageIndex in 0 until pageCount && requestedPageIndex != currentPage) {
                    // Results outside 0 until pageCount are ignored, as is a result equal to
                    // currentPage, which was fixed when the handler was built.
                    onPageClick(requestedPageIndex)
                }
            }
        )
    }
}
