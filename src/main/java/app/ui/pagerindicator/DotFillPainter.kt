/*
 * Fills a circle in AppColors.dotFill whose diameter equals the larger side of the draw area. It
 * reports no intrinsic size, so the caller chooses its size.
 */
package app.ui.pagerindicator

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import theme.AppColors

object DotFillPainter : Painter() {
    override val intrinsicSize: Size
        get() = Size.Unspecified

    override fun DrawScope.onDraw() {
        val radius = size.maxDimension / 2f
        drawCircle(
            color = AppColors.dotFill,
            radius = radius,
        )
    }
}
