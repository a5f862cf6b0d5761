/*
 * Wraps content supplied by the caller in a Material3 card styled from the app theme: the
 * container color comes from AppColors, and the elevation and corner radius come from the theme's
 * size values.
 */
package app.ui.utils

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppColors
import theme.getSize

@Composable
fun BottomBar(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    val cardColors = CardDefaults.cardColors(containerColor = AppColors.cardContainer)
    val elevation = CardDefaults.cardElevation(MaterialTheme.getSize().cardElevation)
    // The caller's modifier is passed through unchanged, so the caller controls size and
    // placement.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(MaterialTheme.getSize().cornerRadius),
        colors = cardColors,
        elevation = elevation
    ) {
        content()
    }
}
