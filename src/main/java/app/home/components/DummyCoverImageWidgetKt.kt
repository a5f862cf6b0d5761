/*
 * Draws a plain box filled with a top-to-bottom scrim gradient. Its height is the theme's cover
 * image height plus extraHeight.
 */
package app.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import theme.size

/*
* widget for cover image
* */
@Composable
fun DummyCoverImageWidget(modifier: Modifier, extraHeight: Float, visible: Boolean, scrimColors: List<Color> ) {
        // extraHeight is added as plain dp, so a 200dp cover height with extraHeight 24 gives a
        // 224dp box.
        Box(
                modifier = modifier
                        .height(Dp(MaterialTheme.size.coverImageHeight.value + extraHeight))
                        .background(brush = Brush.verticalGradient(colors = scrimColors))
        )
}
