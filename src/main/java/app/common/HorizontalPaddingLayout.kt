/*
 * Measure-policy function that lets a child grow wider than its parent allows, by the given
 * padding on each side. The layout still reports the child's own measured size.
 */
package app.common

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

class HorizontalPaddingLayout(private val padding: Float) :
    Function3<MeasureScope, Measurable, Constraints, MeasureResult>
{
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints,
    ) : MeasureResult =

        // Measure the child with the max width widened by the padding on both sides.
        scope.run {
            // Example: padding 16 at density 2 gives 32px per side, so a 360px maxWidth becomes
            // 424px.
            val placeable = measurable.measure(
                constraints.copy(
                    maxWidth = constraints.maxWidth + padding.dp.roundToPx() * 2,
                )
            )
            // The child is placed at the origin with no shift.
            layout(placeable.width, placeable.height) {
                placeable.place(0, 0)
            }
        }

}
