/*
 * Renders a pill-shaped rating badge: the given text followed by a star icon, both white on the
 * rating background color.
 */
package app.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource

import com.zalvilix.purplle.R

import theme.AppColors
import theme.bold

@Composable
fun RatingChip(
    modifier: Modifier = Modifier,
    text: String
) {
    // Clip comes before background so the fill takes the rounded shape. CircleShape on a
    // wider-than-tall row gives fully rounded ends. Padding comes last so it insets the content
    // inside the filled pill rather than around it.
    Row(
        modifier = modifier
            .clip(CircleShape)
            .background(AppColors.ratingBackground)
            .padding(
                start = dimensionResource(id = R.dimen._6dp),
                end = dimensionResource(id = R.dimen._6dp),
                top = dimensionResource(id = R.dimen._2dp),
                bottom = dimensionResource(id = R.dimen._2dp)
            ),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen._4dp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text is shown exactly as passed, with no number formatting here, so callers supply
        // the final label.
        Text(
            text = text,
            style = MaterialTheme.bold.caption,
            color = colorResource(id = R.color.white)
        )
        // The star follows the text with the spacedBy gap between them, and both use the white
        // color resource.
        Icon(
            painter = painterResource(id = R.drawable.ic_star),
            contentDescription = "Star icon",
            tint = colorResource(id = R.color.white),
        )
    }
}
