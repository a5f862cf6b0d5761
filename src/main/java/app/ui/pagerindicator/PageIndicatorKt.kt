/*
 * Sizes and draws a dot-style pager indicator, and decides how each dot should look for the
 * current page. PagerIndicatorInternal limits the number of visible dots and converts the Dp
 * inputs to pixels. It sizes a Canvas along the chosen orientation and hands everything to a
 * remembered PagerIndicatorDraw action. dotStateFor rates one dot index as Selected, Regular,
 * Unselected or Hidden, relative to the current page, and uses calculateVisibleRange for the outer
 * band.
 */
package app.ui.pagerindicator

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.gestures.Orientation

@Composable
internal fun PagerIndicatorInternal(
    pageCount: Int,
    currentPageFraction: State<Float>,
    modifier: Modifier,
    trackColor: Color,
    thumbColor: Color,
    selectedPainter: Painter,
    unselectedPainter: Painter,
    maxVisibleDots: Int,
    trackWidth: Dp,
    dotSize: Dp,
    startPadding: Dp,
    dotSpacing: Dp,
    orientation: Orientation,
    content: DrawScope.() -> Unit = remember { NoOpDrawAction() }
) {
    // Caps the dot count at pageCount, and otherwise makes it odd so that one dot sits in the
    // middle; e.g. 10 pages with maxVisibleDots 6 gives 5, while maxVisibleDots 12 gives 10.
    val localMaxVisibleItems = when {
        maxVisibleDots >= pageCount -> pageCount
        maxVisibleDots % 2 == 0 -> maxVisibleDots - 1
        else -> maxVisibleDots
    }
    val density = LocalDensity.current
    val startPaddingPx = with(density) { startPadding.toPx() }
    val trackWidthPx = with(density) { trackWidth.toPx() }
    val dotSizePx = with(density) { dotSize.toPx() }
    val dotSpacingPx = with(density) { dotSpacing.toPx() }
    // Extent along the main axis in Dp is n dots plus n - 1 gaps, e.g. 5 dots of 8dp with 4dp gaps
    // is 40 + 16 = 56dp; the cross axis is one dot thick.
    val totalDotsSize = (dotSize * localMaxVisibleItems)
    val totalDotsSpace = (dotSpacing * (localMaxVisibleItems - 1))
    val totalSize = totalDotsSize + totalDotsSpace
    val isHorizontal = orientation == Orientation.Horizontal
    val sizeModifier = modifier
        .width(if (isHorizontal) totalSize else dotSize)
        .height(if (isHorizontal) dotSize else totalSize)
    // The draw action is rebuilt only when one of these keys changes; currentPageFraction is keyed
    // as the State object, so a change in its value during a scroll does not rebuild the draw
    // action.
    val drawAction = remember(
        currentPageFraction,
        localMaxVisibleItems,
        pageCount,
        dotSizePx,
        dotSpacingPx,
        orientation,
        selectedPainter,
        unselectedPainter,
        content,
        trackWidthPx,
        startPaddingPx,
        trackColor,
        thumbColor
    ) {
        PagerIndicatorDraw(
            progress = currentPageFraction,
            visibleCount = localMaxVisibleItems,
            pageCount = pageCount,
            dotSize = dotSizePx,
            dotSpacing = dotSpacingPx,
            orientation = orientation,
            selectedPainter = selectedPainter,
            unselectedPainter = unselectedPainter,
            content = content,
            selectedScale = trackWidthPx,
            unselectedScale = startPaddingPx,
            selectedColor = trackColor,
            unselectedColor = thumbColor
        )
    }
    Canvas(modifier = sizeModifier, onDraw = drawAction)
}

internal fun dotStateFor(
    pageCount: Int,
    localMaxVisibleItems: Int,
    visibleIndex: Int,
    currentPageIndex: Int
): DotState {
    // Half the visible count, rounded down: 2 for 5 visible dots.
    val middleDotIndex = localMaxVisibleItems / 2
    val (start, end) = calculateVisibleRange(localMaxVisibleItems, currentPageIndex, pageCount)
    if (currentPageIndex == visibleIndex) return DotState.Selected

    // Dots within middleDotIndex - 1 pages on either side of the current page are Regular; with 5
    // visible dots, that means current - 1 and current + 1.
    if (-(middleDotIndex - 1) <= currentPageIndex - visibleIndex && currentPageIndex - visibleIndex < middleDotIndex) {
        return DotState.Regular
    }
    // Near the end, where the window cannot stay centred, extra dots before the current page
    // become Regular; with 10 pages, 5 visible dots and current page 9, the bound is 9 - 4 = 5, so
    // pages 6 to 8 qualify.
    if (currentPageIndex + middleDotIndex >= pageCount &&
        visibleIndex > currentPageIndex - (localMaxVisibleItems - (pageCount - currentPageIndex - 1) - 1)
    ) {
        return DotState.Regular
    }
    // Near the start the bound reduces to localMaxVisibleItems - 1, so with 5 visible dots, pages
    // 0 to 3 are Regular while the current page is 0, 1 or 2.
    if (currentPageIndex - middleDotIndex <= 0 && visibleIndex < localMaxVisibleItems - currentPageIndex - 1 + currentPageIndex) {
        return DotState.Regular
    }
    // Keeps the final page Regular when it lies exactly middleDotIndex pages after the current
    // page.
    if (currentPageIndex + middleDotIndex == visibleIndex && visibleIndex == pageCount - 1) {
        return DotState.Regular
    }
    // When every page fits, no dot is Unselected or Hidden.
    if (localMaxVisibleItems == pageCount) return DotState.Regular
    // Any other dot inside the inclusive range from calculateVisibleRange is Unselected, and any
    // dot beyond that range is Hidden.
    if (start <= visibleIndex && visibleIndex <= end) {
        return DotState.Unselected
    }
    return DotState.Hidden
}
