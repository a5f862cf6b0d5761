package app.common

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

/**
 * A measure function that lets the content grow beyond the incoming maximum
 * constraints by the given amounts and shifts it by half the difference
 * between the end and start (bottom and top) amounts.
 *
 * @param startPadding The extra width added for the start side.
 * @param endPadding The extra width added for the end side.
 * @param topPadding The extra height added for the top side.
 * @param bottomPadding The extra height added for the bottom side.
 *
 * @return A `MeasureResult` with the placed content.
 */
class PaddedLayoutMeasure(
    private val startPadding: Dp,
    private val endPadding: Dp,
    private val topPadding: Dp,
    private val bottomPadding: Dp
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // Each side is rounded separately, so start 0.5 px and end 0.5 px can round to 2 px, not
        // 1.
        val horizontal =
            measureScope.run {
                startPadding.roundToPx() + endPadding.roundToPx()
            }
        val vertical =
            measureScope.run {
                topPadding.roundToPx() + bottomPadding.roundToPx()
            }
        // Only the maximums grow and the minimums stay, so the content may end up larger than the
        // parent allows.
        val placeable = measurable.measure(
            constraints.copy(
                maxWidth = if (constraints.hasBoundedWidth) constraints.maxWidth + horizontal else constraints.maxWidth,
                maxHeight = if (constraints.hasBoundedHeight) constraints.maxHeight + vertical else constraints.maxHeight
            )
        )
        // Half of end minus start: start 8dp and end 24dp give x = 8dp, and equal paddings give 0.
        val x = measureScope.run { ((endPadding - startPadding) / 2).roundToPx() }
        val y = measureScope.run { ((bottomPadding - topPadding) / 2).roundToPx() }
        return measureScope.layout(placeable.width, placeable.height) {
            placeable.place(x, y)
        }
    }
}
