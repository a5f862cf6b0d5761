/*
 * Draws a dashed line down the left edge of the draw area, from its top to its bottom. The dash,
 * gap and stroke Dp values are converted to pixels at draw time using the scope's density.
 */
package app.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

class DashedLineDrawerAlt(
    private val dashLength: Dp,
    private val gapLength: Dp,
    private val color: Color,
    private val strokeWidth: Dp
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            val pxDash = dashLength.toPx()
            val pxGap = gapLength.toPx()

            // The array alternates on and off lengths, so with phase 0 a full dash starts at y =
            // 0.
            val pathEffect = PathEffect.dashPathEffect(
                floatArrayOf(pxDash, pxGap),
                phase = 0f
            )

            drawLine(
                color = color,
                start = Offset(0f, 0f),
                end = Offset(0f, size.height),
                strokeWidth = strokeWidth.toPx(),
                pathEffect = pathEffect
            )
        }
    }
}
