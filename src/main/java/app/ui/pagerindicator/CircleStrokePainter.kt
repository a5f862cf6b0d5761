/*
 * Draws a black circle outline with a 4-pixel stroke. Its size comes only from the draw area,
 * because it reports no intrinsic size.
 */
package app.ui.pagerindicator

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.Painter

object CircleStrokePainter : Painter() {
    override val intrinsicSize: Size
        get() = Size.Unspecified

    override fun DrawScope.onDraw() {
        // The stroke is centred on the path, so pulling the radius in by 2 (half of the 4 width)
        // keeps the outline inside the area. For example, a 20×20 area gives radius 10 and a path
        // at 8, so the stroke spans 6 to 10.
        val radius = size.maxDimension / 2f
        drawCircle(
            color = Color.Black,
            radius = radius - 2f,
            style = Stroke(
                width = 4f,
                cap = StrokeCap.Round,
                join = StrokeJoin.Round,
            ),
        )
    }
}
