/*
 * Measures a tab row. Each tab is given at least the padding width. The row is the summed tab
 * widths plus spacing on both sides, and as tall as the tallest tab. Width and height are kept in
 * shared IntRefs, and placement is handed to ScrollableTabRowLayout, which receives those same
 * refs.
 */
package app.home.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Ref

class TabRowMeasurePolicy(
    private val horizontalPadding: Dp, private val spacing: Dp,
    private val content: @Composable (() -> Unit),
    private val indicatorContent: @Composable (() -> Unit),
    private val tabsState: ScrollStateHolder,
    private val changedFlags: Int,
    private val item: @Composable (Int) -> Unit
) : Function2<SubcomposeMeasureScope, Constraints, MeasureResult> {
    override fun invoke(
        scope: SubcomposeMeasureScope,
        constraints: Constraints
    ): MeasureResult {
        // Holds the horizontal padding in pixels, used below as each tab's minimum width.
        val viewportHeight = with(scope) { horizontalPadding.roundToPx() }
        // Holds the spacing in pixels.
        val iconRes = with(scope) { spacing.roundToPx() }

        val composer = constraints.copy(minWidth = viewportHeight)

        // Each tab is measured with the padding as its minimum width, so no tab is narrower.
        val visible = scope.subcompose(TabRowSlot.Tabs, content).map { it.measure(composer) }
        // The row width starts with the spacing on both sides.
        val offset = Ref.IntRef()
        offset.element = iconRes * 2
        // Height of the tallest tab.
        val positions = Ref.IntRef()
        visible.forEach { item ->
            val width = item.width

            offset.element += width

            val height = item.height

            positions.element = maxOf(positions.element, height)
        }

        // Example: spacing 8 px with tabs 100×40 and 60×48 gives a layout of 176×48.
        return scope.layout(
            offset.element, positions.element, placementBlock = ScrollableTabRowLayout(
                iconRes, visible, scope, indicatorContent,
                tabsState, changedFlags, constraints, offset, positions, item
            )
        )
    }
}
