/*
 * Draws a dashed line along the top edge of the draw area, from its left side to its right side.
 * The dash, gap and stroke Dp values are converted to pixels at draw time using the scope's
 * density.
 */
package app.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

class DashedLineDrawer(
    private val dashLength: Dp,
    private val gapLength: Dp,
    private val color: Color,
    private val strokeWidth: Dp
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            val pxDash = dashLength.toPx()
            val pxGap = gapLength.toPx()

            // The array alternates on and off lengths, so with phase 0 a full dash starts at the
            // line's beginning.
            val pathEffect = PathEffect.dashPathEffect(
                floatArrayOf(pxDash, pxGap),
                phase = 0f
            )

            drawLine(
                color = color,
                start = Offset(0f, 0f),
                end = Offset(size.width, 0f),
                strokeWidth = strokeWidth.toPx(),
                pathEffect = pathEffect
            )
        }
    }
}
