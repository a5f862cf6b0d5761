/*
 * Shows one banner as a clickable image without a ripple. The image is stretched to fill the
 * bounds from the caller's modifier, and an impression is reported while the banner's eventFired
 * flag is false.
 */
package app.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.pager.clickableWithoutRipple
import app.pager.loadImage
import coil.compose.AsyncImage
import com.zalvilix.purplle.domain.models.BannerItemUi

@Composable
fun BannerImage(
    modifier: Modifier,
    banner: BannerItemUi,
    onClick: () -> Unit,
    featureImpression: (BannerItemUi) -> Unit
) {
    val ctx = LocalContext.current
    val imageUrl = banner.mobileImage.orEmpty()

    // This check runs in the composable body, so it repeats on every recomposition until
    // eventFired becomes true.
    if (!banner.eventFired) featureImpression(banner)

    val imageModifier = modifier
        .clickableWithoutRipple { onClick() }

    val bannerImage = loadImage(ctx, imageUrl)
    AsyncImage(
        model = bannerImage,
        contentDescription = null,
        modifier = imageModifier,
        contentScale = ContentScale.FillBounds,
    )

}
