/*
 * Performs the placement step of a scrollable tab row: it lays the measured tabs side by side,
 * then subcomposes and places the divider and the indicator, and finally scrolls the row so the
 * selected tab sits in the middle. Width and height are read from IntRef holders, so they must be
 * filled before placement runs. Tab positions gathered in the first pass feed both the indicator
 * and the scroll math. pendingScrollIndex stores the last index acted on, so a scroll starts once
 * per selection change rather than on every layout pass.
 */
package app.home.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.util.fastForEach
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class ScrollableTabRowLayout(val startOffset: Int, val tabsMeasurables: List<Placeable>, val it: SubcomposeMeasureScope, val divider: @Composable () -> Unit, val scrollState: ScrollStateHolder, val selectedTabIndex: Int, val constraints: Constraints,val maxWidth: Ref.IntRef, val maxHeight: Ref.IntRef, val indicator: @Composable (List<TabPosition>) -> Unit): Function1<Placeable.PlacementScope,Unit> {
    override fun invoke(p1: Placeable.PlacementScope) {
        val layoutWidth=maxWidth.element
        val layoutHeight=maxHeight.element
        // The tabs start at startOffset and each one begins at the previous tab's right edge:
        // offset 16 with widths 100 and 80 gives lefts 16 and 116.
        var left = startOffset
        // Place tabs
        val tabPositions = mutableListOf<TabPosition>()
        tabsMeasurables.fastForEach { placeable ->
            with(p1) {
                placeable.placeRelative(left, 0)
                // Positions are converted to dp because the indicator lambda receives them as
                // TabPosition values.
                tabPositions += TabPosition(
                    left = left.toDp(),
                    width = placeable.width.toDp()
                )
            }
            left += placeable.width
        }
        // The divider is measured with its own height, and width equal to the total width of the
        // tab row, and then placed on top of the tabs.
        it.subcompose(TabRowSlot.Divider, divider).fastForEach { measurable ->
            val placeable = measurable.measure(
                constraints.copy(
                    minWidth = layoutWidth,
                    maxWidth = layoutWidth,
                    minHeight = 0
                )
            )
            with(p1) {
                // Bottom-aligned: y equals the row height minus the divider's own height.
                placeable.placeRelative(0, layoutHeight - placeable.height)
            }
        }

        // The indicator container is measured to fill the entire space occupied by the tab row,
        // and then placed on top of the divider.
        it.subcompose(
            TabRowSlot.Indicator
        ) {
            indicator(tabPositions)
        }.fastForEach { measurable ->
            with(p1) {
                // Fixed constraints make the indicator container exactly the row's size, so it can
                // position itself using the tab positions.
                measurable.measure(Constraints.fixed(layoutWidth, layoutHeight)).placeRelative(
                    0,
                    0
                )
            }
        }

        // Placement can run many times per selection, and this check makes the scroll logic run
        // only when the selected index changes.
        if (scrollState.pendingScrollIndex != selectedTabIndex) {
            scrollState.pendingScrollIndex = selectedTabIndex
            val targetTab = tabPositions.getOrNull(selectedTabIndex)
            if (targetTab != null) {
                val newOffset = with(it) {
                    // scrollerRight is the content's right edge including the start offset; for
                    // example, tabs ending at 1000 plus offset 16 gives 1016.
                    val scrollerRight=tabPositions.last().run { (left + width).roundToPx() }+startOffset
                    // The visible width is the content width minus the maximum scroll: 1016 − 616
                    // = 400.
                    val visibleWidth = scrollerRight - scrollState.scrollState.maxValue
                    val selectedTabLeft=targetTab.left.roundToPx()
                    val selectedTabWidth=targetTab.width.roundToPx()
                    // Center the selected tab within the visible part of the row
                    val scrollStart = selectedTabLeft - (visibleWidth / 2 - selectedTabWidth / 2)
                    val scrollEnd = scrollerRight - visibleWidth
                    // scrollEnd equals maxValue (616 here), so 350 stays unchanged, while values
                    // for the first tabs clamp to 0 and values past the end clamp to the maximum
                    // scroll.
                    scrollStart.coerceIn(0, kotlin.math.max(0, scrollEnd))
                }
                // No animation is launched when the row already sits at the target offset.
                if (scrollState.scrollState.value != newOffset) {
                    scrollState.coroutineScope.launch {
                        scrollState.scrollState.animateScrollTo(newOffset)
                    }
                }
            }
        }
    }
}
