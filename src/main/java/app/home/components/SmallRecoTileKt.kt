/*
 * Shows one small recommendation as a square, cropped image in a padded, tinted box that calls
 * onClick when tapped, without a ripple. The image request comes from loadImage with the current
 * Context and the item's URL.
 */
package app.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.pager.clickableWithoutRipple
import app.pager.loadImage
import coil.compose.AsyncImage
import theme.AppColors
import theme.getSize
import com.zalvilix.purplle.domain.models.SmallRecoItemUi

@Composable
fun SmallRecoTile(item: SmallRecoItemUi, modifier: Modifier, onClick: () -> Unit) {

    val context = LocalContext.current
    val imageUrl = item.imageUrl ?: ""

    // Background comes before padding in the chain, so the tilePadding area is tinted too and
    // frames the image.
    Box(
        modifier = modifier
            .background(AppColors.recoTileBackground)
            .padding(getSize(MaterialTheme).tilePadding)
            .clickableWithoutRipple { onClick() },
        contentAlignment = Alignment.TopStart,
    ) {
        val img =
            loadImage(context, imageUrl)
        // aspectRatio(1f) makes the image square at the box's width, and Crop fills that square,
        // trimming whatever overflows.
        AsyncImage(
            img,
            contentDescription = null,
            modifier = Modifier
                .aspectRatio(1f),contentScale = ContentScale.Crop
        )
    }
}
