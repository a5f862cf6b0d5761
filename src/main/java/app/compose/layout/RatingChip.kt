/*
 * Draws a small pill that shows a star icon followed by the given text, both tinted white over the
 * chip background colour. The caller's modifier comes first, so any size or placement it sets
 * wraps the clip, the background and the padding.
 */
package app.compose.layout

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
import theme.getBold

@Composable
fun RatingChip(modifier:Modifier = Modifier, text:String) {
    // The order of these calls matters. Clipping before the background keeps the fill inside the
    // rounded ends. Padding after the background puts the inset inside the coloured area rather
    // than around it.
    Row(
        modifier
            .clip(CircleShape)
            .background(AppColors.ratingChipBackground)
            .padding(
                start = dimensionResource(R.dimen._6dp),
                top = dimensionResource(R.dimen._2dp),
                end = dimensionResource(R.dimen._6dp),
                bottom = dimensionResource(R.dimen._2dp)
            ),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen._4dp)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_star_10_10),
            contentDescription = "Star icon",
            tint = colorResource(R.color.white)
        )
        Text(text = text, color = colorResource(R.color.white), style = MaterialTheme.getBold().label)
    }
}
