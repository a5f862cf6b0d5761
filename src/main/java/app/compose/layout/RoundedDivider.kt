/*
 * Draws a full-width horizontal divider: a Canvas whose height equals the given thickness in dp,
 * with the drawing handed to a remembered StrokeLineDrawer.
 */
package app.compose.layout

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun RoundedHorizontalDivider(
    dimensionValue: Float,
    colorToContentColorValue: Long,
    modifierInstance: Modifier = Modifier
) {
    Canvas(
        modifier = modifierInstance
            .fillMaxWidth()
            .height(dimensionValue.dp),
        onDraw = remember(dimensionValue, colorToContentColorValue) {
            // Rebuilt only when thickness or color changes; the Long is reinterpreted as Compose's
            // packed color bits, not as an ARGB integer.
            StrokeLineDrawer(dimensionValue.dp, Color(colorToContentColorValue.toULong()))
        }
    )
}
