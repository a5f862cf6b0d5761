/*
 * Draws a round-capped horizontal line across the full width of a draw scope, shifted down by half
 * its stroke so the stroke's top edge sits at y = 0.
 */
package app.compose.layout

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

class StrokeLineDrawer(private val strokeWidth: Dp, private val color: Color):(DrawScope)->Unit {
    override fun invoke(scope: DrawScope) {
        scope.drawLine(
            start = Offset(0f, scope.run {strokeWidth.toPx()} /2),
            end = Offset(scope.size.width, scope.run {strokeWidth.toPx()} /2),
            strokeWidth = scope.run { strokeWidth.toPx()},
            color = color,
            cap = StrokeCap.Round
        )
    }
}
