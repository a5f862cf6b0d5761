/*
 * Shows a single-line sold-out label as a pill, using theme sizes for its padding and app colors
 * for its text and fill.
 */
package range

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import com.zalvilix.purplle.R
import theme.AppColors
import theme.getMedium
import theme.getSize

@Composable
fun renderSoldOutChip(modifier: Modifier) {
    // Modifier order matters here. Clipping comes before the background so the fill is rounded,
    // and padding comes after it so the space falls inside the colored area.
    Text(
        text = stringResource(R.string.sold_out),
        style = MaterialTheme.getMedium().label,
        color = AppColors.soldOutText,
        maxLines = 1,
        modifier = modifier
            .clip(CircleShape)
            .background(AppColors.soldOutBackground)
            .padding(
                start = MaterialTheme.getSize().chipHorizontalPadding,
                end = MaterialTheme.getSize().chipHorizontalPadding,
                top = MaterialTheme.getSize().chipVerticalPadding,
                bottom = MaterialTheme.getSize().chipVerticalPadding
            )
    )
}
