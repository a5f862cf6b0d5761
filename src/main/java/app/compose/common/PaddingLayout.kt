/*
 * Turns the four Dp insets into whole pixels at the current density, then lays out the content
 * with a PaddingMeasurePolicy that reserves those pixels around the child.
 */
package app.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun PaddingLayout(
    modifier: Modifier,
    top: Dp,
    left: Dp = 0.dp,
    bottom: Dp = 0.dp,
    right: Dp = 0.dp,
    content: @Composable () -> Unit
) {
    val density = LocalDensity.current
    // These local values shadow the Dp parameters. Rounding happens here so the policy only works
    // in integer pixels.
    val left = with(density) { left.roundToPx() }
    val right = with(density) { right.roundToPx() }
    val top = with(density) { top.roundToPx() }
    val bottom = with(density) { bottom.roundToPx() }
    // Keyed on the rounded pixel values, so a new policy is built only when one of them changes,
    // for example after a density change.
    val measurePolicy = remember(left, right, top, bottom) {
        PaddingMeasurePolicy(
            left, right, top, bottom,
        )
    }
    Layout(content, modifier, measurePolicy = measurePolicy)
}
