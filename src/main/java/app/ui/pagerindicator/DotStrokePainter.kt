/*
 * Outlines a circle in AppColors.dotStroke with a 2.5 stroke. The path sits 2 inside half the
 * larger side, so the outer edge lands 0.75 inside it, and the outline stays within the area.
 */
package app.ui.pagerindicator

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.Painter
import theme.AppColors

object DotStrokePainter : Painter() {
    override val intrinsicSize: Size
        get() = Size.Unspecified

    override fun DrawScope.onDraw() {
        val radius = size.maxDimension / 2f
        drawCircle(
            color = AppColors.dotStroke,
            radius = radius - 2f,
            style = Stroke(
                width = 2.5f,
                cap = StrokeCap.Round,
                join = StrokeJoin.Round,
            ),
        )
    }
}
