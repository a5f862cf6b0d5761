/*
 * Shows one recent search as a tile: a circular, bordered thumbnail above up to two lines of
 * centred suggestion text. Tapping anywhere on the column calls onClick, with no ripple.
 */
package app.home.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.text.style.TextAlign
import app.data.local.SearchHistoryEntity
import app.pager.clickableWithoutRipple
import app.pager.createThumbnailRequest
import coil.compose.AsyncImage
import theme.appTypography
import theme.size
import com.zalvilix.purplle.R

@Composable
fun RecentSearchItem(modifier: Modifier, item: SearchHistoryEntity, onClick: () -> Unit) {
    // Read once during composition so it can be passed to the image request builder below.
    val context = LocalContext.current
    Column(
        modifier = modifier.clickableWithoutRipple { onClick.invoke() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Reuses the caller's modifier, so a width set by the caller also sizes the circle.
        // aspectRatio 1 then makes it square, so 80dp wide gives 80dp tall.
        Box(
            modifier =
            modifier
                .aspectRatio(1.0f)
                .border(MaterialTheme.size.borderWidth, colorResource(id = R.color.very_light_grey), CircleShape)
                .clip(CircleShape),
            contentAlignment = Alignment.TopStart
        ) {
            // Clip comes after the border, so the image is trimmed to the circle. FillBounds
            // stretches the image to the square without keeping its own ratio.
            AsyncImage(
                model = createThumbnailRequest(context, item.imgUrl),
                contentDescription = stringResource(id = R.string.product_image),
                modifier = Modifier,
                contentScale = ContentScale.FillBounds
            )
        }
        Spacer(modifier = Modifier.height(MaterialTheme.size.itemSpacing))
        // Centred under the image and cut off after two lines.
        Text(
            text = item.suggestionText,
            color = colorResource(id = R.color.hexa_black),
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = MaterialTheme.appTypography.semiBold,
        )
    }
}
