/*
 * Draws a dashed horizontal line on a canvas sized by the modifier, with 4 dp dashes and 2 dp gaps
 * by default.
 */
package app.components

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun DashedDivider(
    modifier: Modifier,
    dashLength: Dp = 4.dp,
    strokeWidth: Dp,
    gapLength: Dp = 2.dp,
    color: Color
) {
    // The drawer is remembered under all four inputs, so onDraw stays the same object until one of
    // them changes.
    Canvas(
        modifier = modifier,
        onDraw = remember(dashLength, gapLength, strokeWidth, color) {
            DashedLineDrawer(dashLength, gapLength, color, strokeWidth)
        }
    )
}
