/*
 * Groups tab-row defaults: a fixed 52 dp padding constant and a Divider wrapper. The wrapper
 * forwards to the Material (not Material3) Divider, with a default 1 dp thickness and a color the
 * caller must supply.
 */
package app.home.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object TabRowDefaults {

    val ScrollableTabRowPadding: Dp = 52.dp

    @Composable
    fun Divider(
        modifier: Modifier = Modifier,
        thickness: Dp = 1.dp,
        color: Color
    ) {
        androidx.compose.material.Divider(
            modifier = modifier,
            color = color,
            thickness = thickness
        )
    }
}
