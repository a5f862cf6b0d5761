/*
 * Renders a tappable animated logo, picking its URL and dimensions from an EliteIconUi by the
 * isElite flag and the current theme, and draws nothing when the chosen URL is null or empty.
 */
package app.home.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.pager.clickableWithoutRipple
import theme.getSize
import ui.model.EliteIconUi

@Composable
fun EliteIcon(eliteIconUi: EliteIconUi, isDarkTheme: Boolean, onClick: (EliteIconUi) -> Unit) {
    // isElite equal to 0 selects the try variants; any other value, such as 1 or 2, selects the
    // elite variants, and the same test picks the sizes below.
    val logoUrl = if (eliteIconUi.isElite == 0) {
        if (isDarkTheme) eliteIconUi.tryEliteLogoDarkTheme else eliteIconUi.tryEliteLogoLightTheme
    } else {
        if (isDarkTheme) eliteIconUi.eliteLogoDarkTheme else eliteIconUi.eliteLogoLightTheme
    }

    if (!logoUrl.isNullOrEmpty()) {
        val width = if (eliteIconUi.isElite == 0) MaterialTheme.getSize().tryEliteIconWidth else MaterialTheme.getSize().eliteIconWidth
        val height = if (eliteIconUi.isElite == 0) MaterialTheme.getSize().tryEliteIconHeight else MaterialTheme.getSize().eliteIconHeight
        val bottomPadding = if (eliteIconUi.isElite == 0) MaterialTheme.getSize().tryEliteIconBottomPadding else MaterialTheme.getSize().eliteIconBottomPadding
        // Padding comes after size, so the bottom padding shrinks the content area inside the
        // fixed box rather than enlarging it; the remembered click lambda is rebuilt only when
        // eliteIconUi or onClick changes.
        val m = Modifier
            .size(width, height)
            .padding(bottom = bottomPadding)
            .clickableWithoutRipple(
                remember(eliteIconUi, onClick) {
                    { onClick(eliteIconUi) }
                }
            )
        Box(
            modifier = m,
            contentAlignment = Alignment.TopStart
        ) {
            // fillMaxSize makes the animation fill whatever area the bottom padding leaves inside
            // the box.
            LottieImageView(Modifier.fillMaxSize(), logoUrl, 0)
        }
    }
}
