/*
 * Draws a horizontal dashed line with round caps across the full width of a DrawScope, centred
 * vertically.
 */
package app.cymevia.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class DashedLineDrawer(
    private val dashOn: Float,
    private val dashOff: Float,
    private val color: Color,
    private val strokeWidth: Float
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // Dashes dashOn long are separated by gaps dashOff long, and phase 0 starts a dash at the
        // left edge. For example, 10f and 5f repeat every 15px. Round caps extend each dash by
        // half the strokeWidth at both ends, so the visible gaps are narrower than dashOff.
        val pathEffect = PathEffect.dashPathEffect(
            floatArrayOf(dashOn, dashOff),
            0f
        )
        val canvasWidth = drawScope.size.width
        val canvasHeight = drawScope.size.height
        drawScope.drawLine(
            color = color,
            start = Offset(0f, canvasHeight / 2),
            end = Offset(canvasWidth, canvasHeight / 2),
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round,
            pathEffect = pathEffect
        )
    }
}
