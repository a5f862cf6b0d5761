/*
 * Shows the top-bar title as one bold 20sp line in the theme's title colour, spanning the full
 * width and scrolling sideways when it overflows.
 */
package brividex

import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.appTypography
import theme.size

/** Renders the top-bar title as a horizontally padded, endlessly scrolling marquee line. */
@Composable
fun MarqueeTitleText(title: String) {
    // With Int.MAX_VALUE iterations and a zero repeat delay, the scroll loops back to back without
    // pausing. The 2 ms initial delay starts it almost at once.
    Text(
        text = title,
        color = AppColors.titleColor,
        style = MaterialTheme.appTypography.bold.copy(fontSize = 20.sp),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.size.titlePadding)
            .basicMarquee(iterations = Int.MAX_VALUE, repeatDelayMillis = 0, initialDelayMillis = 2)
    )
}
