/*
 * Draws a dot indicator for a pager and lets taps on it move the pager. The PagerState overload
 * turns the pager's position into a fractional page State and wraps animated scrolling in a click
 * callback, then delegates to the State-based overload. That overload installs
 * PageTapGestureHandler as the pointer input block and forwards every value, under renamed
 * parameters, to PagerIndicatorInternal for drawing. Callers without a PagerState can use the
 * second overload directly, passing their own fraction State and click callback.
 */
package app.pageindicator

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.pagerindicator.CircleStrokePainter
import app.ui.pagerindicator.PagerIndicatorInternal
import app.ui.pagerindicator.PageTapGestureHandler
import kotlinx.coroutines.launch

@Composable
fun PagerIndicator(
    pagerState: PagerState,
    activeColor: Color,
    inactiveColor: Color,
    modifier: Modifier = Modifier,
    dotCount: Int = 5,
    activePainter: Painter = CircleStrokePainter,
    inactivePainter: Painter = CircleStrokePainter,
    dotSize: Dp = 6.dp,
    spacing: Dp = 8.dp,
    strokeWidth: Dp = 4.dp,
    padding: Dp,
    orientation: Orientation = Orientation.Horizontal
) {
    // The scope belongs to this composition, so a scroll launched from a tap is cancelled if the
    // indicator leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val pageCount = pagerState.pageCount

    // Position as one Float: on page 2 with the pager dragged a quarter toward page 3, this is 2 +
    // 0.25 = 2.25.
    val currentPageFraction = remember {
        derivedStateOf {
            pagerState.currentPage + pagerState.currentPageOffsetFraction
        }
    }
    // Keyed on scope and pager so the lambda keeps its identity across recompositions; since it is
    // a pointerInput key, a new lambda each time would restart the gesture block.
    val onClick: (Int) -> Unit = remember(coroutineScope, pagerState) {
        { page -> coroutineScope.launch { pagerState.animateScrollToPage(page) } }
    }
    PagerIndicator(
        pageCount = pageCount,
        currentPageFraction = currentPageFraction,
        activeColor = activeColor,
        inactiveColor = inactiveColor,
        modifier = modifier,
        activePainter = activePainter,
        inactivePainter = inactivePainter,
        dotCount = dotCount,
        dotSize = dotSize,
        spacing = spacing,
        strokeWidth = strokeWidth,
        padding = padding,
        orientation = orientation,
        onClick = onClick
    )
}

@Composable
fun PagerIndicator(
    pageCount: Int,
    currentPageFraction: State<Float>,
    activeColor: Color,
    inactiveColor: Color,
    modifier: Modifier = Modifier,
    activePainter: Painter = CircleStrokePainter,
    inactivePainter: Painter = CircleStrokePainter,
    dotCount: Int = 5,
    dotSize: Dp = 6.dp,
    spacing: Dp = 8.dp,
    strokeWidth: Dp = 4.dp,
    padding: Dp,
    orientation: Orientation = Orientation.Horizontal,
    onClick: (Int) -> Unit = {}
) {
    // Any change to one of these keys cancels and restarts the gesture block, so it never works
    // with stale counts, orientation or callback.
    val pointerModifier = modifier.pointerInput(
        dotCount,
        pageCount,
        orientation,
        currentPageFraction,
        onClick,
        block = PageTapGestureHandler(
            dotCount,
            currentPageFraction,
            pageCount,
            orientation,
            onClick
        )
    )
    // dotCount becomes maxVisibleDots, strokeWidth becomes trackWidth, and padding becomes
    // startPadding.
    PagerIndicatorInternal(
        pageCount = pageCount,
        currentPageFraction = currentPageFraction,
        pointerModifier,
        trackColor = activeColor,
        thumbColor = inactiveColor,
        selectedPainter = activePainter,
        unselectedPainter = inactivePainter,
        maxVisibleDots = dotCount,
        trackWidth = strokeWidth,
        dotSize = dotSize,
        startPadding = padding,
        dotSpacing = spacing,
        orientation = orientation
    )
}
