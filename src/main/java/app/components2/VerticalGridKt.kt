/*
 * Lays out children in a fixed number of equal-width columns, where item i goes to column i %
 * columns. Each column stacks its items on its own, so items in different columns do not line up
 * into rows. Spacing and padding are turned from Dp into whole pixels on each composition, and the
 * measure policy is remembered against those pixel values. Measuring sizes the cells and finds the
 * tallest column. GridPlacementBlock then places the items using the same column rule, the same
 * start offsets and the same gaps.
 */
package app.components2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

@Composable
fun VerticalGrid(
    modifier: Modifier,
    columns: Int,
    horizontalSpacing: Dp,
    verticalSpacing: Dp,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    content: @Composable () -> Unit
) {
    val density = LocalDensity.current

    // toInt() truncates, so 4.dp at density 2.625 gives 10.5 px, which becomes 10 px.
    val hSpacing = with(density) { horizontalSpacing.toPx().toInt() }
    val vSpacing = with(density) { verticalSpacing.toPx().toInt() }

    // Start and end are resolved as left-to-right, whatever the actual layout direction is.
    val paddingStart = with(density) { contentPadding.calculateStartPadding(LayoutDirection.Ltr).toPx().toInt() }
    val paddingEnd = with(density) { contentPadding.calculateEndPadding(LayoutDirection.Ltr).toPx().toInt() }
    val paddingTop = with(density) { contentPadding.calculateTopPadding().toPx().toInt() }
    val paddingBottom = with(density) { contentPadding.calculateBottomPadding().toPx().toInt() }

    // The policy is rebuilt only when one of these pixel values or the column count changes.
    val measurePolicy = remember(
        columns, hSpacing, vSpacing,
        paddingStart, paddingEnd, paddingTop, paddingBottom
    ) {
        object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {

                // For example, a maxWidth of 1080 with 40 px of padding on each side leaves 1000
                // px.
                val availableWidth =
                    constraints.maxWidth - paddingStart - paddingEnd

                val hSpacingTotal = hSpacing * (columns - 1)
                // With 3 columns and 16 px spacing: (1000 − 32) / 3 = 322 by integer division. The
                // 2 px left over stay unused at the end of the row.
                val cellWidth = (availableWidth - hSpacingTotal) / columns

                // Only the width is fixed, and the height limits are kept from the incoming
                // constraints.
                val cellConstraints = constraints.copy(
                    minWidth = cellWidth,
                    maxWidth = cellWidth
                )

                val placeables = measurables.map { it.measure(cellConstraints) }

                // Each column height starts at the top padding and grows as items are added.
                val heights = IntArray(columns) { paddingTop }

                placeables.forEachIndexed { index, placeable ->
                    val col = index % columns
                    // The spacing goes between items and not before the first. A column counts as
                    // started once its height is above paddingTop.
                    if (heights[col] > paddingTop) {
                        heights[col] += vSpacing
                    }
                    heights[col] += placeable.height
                }

                // With no children, every column stays at paddingTop, so the height becomes
                // paddingTop plus paddingBottom.
                val maxHeight = heights.maxOrNull() ?: constraints.minHeight
                // The height is capped at maxHeight. Items below the cap are still placed, past
                // the layout's bounds.
                val layoutHeight = (maxHeight + paddingBottom).coerceAtMost(constraints.maxHeight)

                val placementBlock = GridPlacementBlock(
                    columns = columns,
                    topOffset = paddingTop,
                    placeables = placeables,
                    startX = paddingStart,
                    cellWidth = cellWidth,
                    gap = hSpacing,
                    rowGap = vSpacing
                )

                // The grid always reports the full maxWidth as its own width.
                return layout(constraints.maxWidth, layoutHeight) {
                    placementBlock(this)
                }
            }
        }
    }

    Layout(
        modifier = modifier,
        content = content,
        measurePolicy = measurePolicy
    )
}
