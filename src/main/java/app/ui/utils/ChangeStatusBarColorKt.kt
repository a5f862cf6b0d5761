/*
 * Sets the hosting activity's status-bar and navigation-bar colors from a composable. It converts
 * Compose colors to ARGB ints and applies them through SystemBarUtils.
 */
package app.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import app.helpers.SystemBarUtils
import app.pager.findActivity
import theme.AppColors

@Composable
fun ChangeStatusBarColor(
    startColor: Color,
    endColor: Color = AppColors.defaultStatusBar,
    darkStatusIcons: Boolean = false
) {
    val context = LocalContext.current
    val activity = context.findActivity()

    // Because the effect is keyed on all three arguments, it runs again only when one of them
    // changes, not on every recomposition.
    LaunchedEffect(startColor, endColor, darkStatusIcons) {
        // If no activity is found from the context, no colors are applied.
        activity?.let {
            SystemBarUtils.setSystemBarColors(
                activity = it, statusBarColor = startColor.toArgb(),
                navBarColor = endColor.toArgb(), isLightStatusBar = darkStatusIcons,
                isLightNavBar = false
            )
        }
    }
}
