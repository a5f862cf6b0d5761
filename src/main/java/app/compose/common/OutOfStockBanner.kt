/*
 * Draws a full-width strip at the theme's banner height over a partly see-through background. An
 * optional label is centred in it on a single line and cut off with an ellipsis.
 */
package app.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import theme.AppColors
import theme.getMedium
import theme.getSize

@Composable
fun OutOfStockBanner(
    label: String?,
    modifier: Modifier,
) {
    // The 0.7 alpha copy of the banner colour lets whatever sits behind the strip show through.
    Box(
        modifier.fillMaxWidth().height(MaterialTheme.getSize().bannerHeight)
            .background(AppColors.bannerBackground.copy(alpha = 0.7f)),
        Alignment.Center
    )
    {
        // With a null label, the strip is still drawn but holds no text.
        label?.let {
            // The horizontal padding keeps the ellipsis clear of the strip's edges.
            Text(
                it,
                modifier = Modifier.align(Alignment.Center).padding(
                    horizontal = MaterialTheme.getSize().horizontalPadding
                ),
                color = AppColors.bannerText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.getMedium().labelStyle
            )
        }
    }
}
