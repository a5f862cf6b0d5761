/*
 * Measures the children inside the incoming constraints, shrunk by the horizontal and vertical
 * padding. The layout then takes the first child's size plus that padding. Every child is placed
 * at the same offset of left and top.
 */
package app.compose.common

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.max

class PaddingMeasurePolicy(val left: Int, val right: Int, val top: Int, val bottom: Int) :
    MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // With no children, the layout reports a size of zero and places nothing.
        return if (measurables.isEmpty()) {
            layout(0, 0) {}
        } else {
            val minWidth = constraints.minWidth
            val horizontalPadding = left + right
            // An unbounded value is kept as it is, because subtracting from it would turn it into
            // a finite limit. A bounded value is clamped at zero: minWidth 100 with left 10 and
            // right 30 gives 60, while minWidth 20 gives 0.
            val innerMinWidth = if (minWidth != Constraints.Infinity) {
                max(0, minWidth - horizontalPadding)
            } else minWidth
            val minHeight = constraints.minHeight
            val verticalPadding = top + bottom
            val innerMinHeight = if (minHeight != Constraints.Infinity) {
                max(0, minHeight - verticalPadding)
            } else minHeight
            val maxWidth = constraints.maxWidth
            val innerMaxWidth = if (maxWidth != Constraints.Infinity) {
                max(0, maxWidth - horizontalPadding)
            } else maxWidth
            val maxHeight = constraints.maxHeight
            val innerMaxHeight = if (maxHeight != Constraints.Infinity) {
                max(0, maxHeight - verticalPadding)
            } else maxHeight
            val innerConstraints = constraints.copy(
                minWidth = innerMinWidth, maxWidth = innerMaxWidth,
                minHeight = innerMinHeight, maxHeight = innerMaxHeight
            )
            val placeables = measurables.map { measurable -> measurable.measure(innerConstraints) }
            // Only the first child sets the layout size. A child of 260x50 with top 8 and bottom
            // 8, and 40 px of horizontal padding, gives 300x66. Other children share its position
            // whatever their own size.
            val firstPlaceable = placeables[0]
            val actualWidth = firstPlaceable.width + left + right
            val actualHeight = firstPlaceable.height + top + bottom

            // placeRelative mirrors the x offset in right-to-left layouts, so the left inset then
            // falls on the right edge.
            layout(actualWidth, actualHeight) {
                placeables.forEach { placeable ->
                    placeable.placeRelative(left, top)
                }
            }
        }
    }
}
