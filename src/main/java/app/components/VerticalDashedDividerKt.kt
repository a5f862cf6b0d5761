/*
 * Draws one vertical dashed line on a Compose Canvas that the caller's modifier sizes. Dash, gap
 * and stroke widths arrive as Dp and are converted to pixels inside the draw scope.
 */
package app.components

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun VerticalDashedDivider(
    modifier: Modifier,
    dashLength: Dp = 4.dp,
    strokeWidth: Dp,
    gapLength: Dp = 2.dp,
    color: Color
) {
    // With the defaults the pattern repeats 4dp of colour then 2dp of gap from the top, since the
    // phase is 0.
    Canvas(modifier = modifier,
        onDraw = {
            // Dashed line running down the vertical centre of the canvas
            drawLine(
                color = color,
                start = Offset(size.width / 2, 0f),
                end = Offset(size.width / 2, size.height),
                strokeWidth = strokeWidth.toPx(),
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength.toPx(), gapLength.toPx()), 0f)
            )
        }
    )
}
