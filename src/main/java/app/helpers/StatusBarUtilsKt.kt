/*
 * Checks for the exact, case-sensitive async mode string, with null counting as false. It also
 * applies fixed status and navigation bar colours, both flagged light, through SystemBarUtils.
 */
package app.helpers

import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.AndroidBaseActivity
import theme.AppColors

fun isAsyncMode(mode: String?): Boolean = mode?.let { it == "async" } ?: false

fun applyStatusBarStyle(activity: AndroidBaseActivity) {
    SystemBarUtils.setSystemBarColors(
        activity = activity,
        statusBarColor = ContextCompat.getColor(activity, R.color.status_bar_color),
        navBarColor = AppColors.navBarColor.toArgb(),
        isLightStatusBar = true,
        isLightNavBar = true,
    )
}
