package app.common

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

class OffsetPaddingLayout(
    private val startOffset: Float,
    private val topOffset: Float,
) : Function3<MeasureScope, Measurable, Constraints, MeasureResult>
{
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult = scope.run {

        // Report a size reduced by the offsets on both sides and shift the
        // child back by the offsets when placing it.
        val placeable = measurable.measure(constraints)

        // Each offset counts twice and is truncated to whole pixels. Example: startOffset 8 at
        // density 3 gives 48 px.
        val offsetTotalX = (startOffset.dp * 2).toPx().toInt()
        val offsetTotalY = (topOffset.dp * 2).toPx().toInt()

        layout(
            width = placeable.width - offsetTotalX,
            height = placeable.height - offsetTotalY,
        ) {
            // The child is moved back by one offset each way, so it also overhangs the reported
            // size by one offset at the end and bottom.
            PlaceableOffset(placeable, startOffset, topOffset).invoke(this)
        }
    }
}
