/*
 * A progress bar painter handed to a Canvas: it paints two stacked rounded rectangles on each
 * draw.
 */
package app.cymevia.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Draws the rounded track in bgColor and its first [progress] part (0..1) in progressColor. */
internal class ProgressBarCanvas(
    private val progress: Float,
    private val bgColor: Color,
    private val progressColor: Color
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // Half the height rounds the ends fully, e.g. a 8 px bar gets 4 px corners.
        val radius = CornerRadius(drawScope.size.height / 2)
        drawScope.drawRoundRect(color = bgColor, cornerRadius = radius)
        // Drawn second so it covers the track; progress 0.25 on a 200 px track fills the left 50
        // px.
        drawScope.drawRoundRect(
            color = progressColor,
            size = Size(drawScope.size.width * progress, drawScope.size.height),
            cornerRadius = radius
        )
    }
}
