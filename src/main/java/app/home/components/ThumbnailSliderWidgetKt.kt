/*
 * Renders a horizontally scrolling row of thumbnail images, with an optional heading, over either
 * a background color or a full-width background image. ThumbnailSliderWidget picks the background
 * layout and hands the whole view to ThumbnailSliderContent. ThumbnailSliderContent computes one
 * shared thumbnail size from the screen width, side padding, styleVariant and aspectRatio, then
 * renders each item through ThumbnailSliderImage. ThumbnailSliderImage loads the image, reports an
 * impression while the item's eventFired flag is false, and passes clicks back with the item and
 * its index.
 */
@file:JvmName("ThumbnailSliderWidgetKt")

package app.home.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.zalvilix.purplle.domain.models.ThumbnailItemUi
import com.zalvilix.purplle.domain.models.ThumbnailWidgetView
import app.pager.clickableWithoutRipple
import app.pager.createImageRequest
import app.pager.loadImage
import app.pager.normalizeWords
import app.pager.parseColor
import coil.compose.AsyncImage
import theme.AppColors
import theme.getBold
import theme.getSize

@Composable
fun ThumbnailSliderContent(
    modifier: Modifier,
    thumbnailView: ThumbnailWidgetView,
    widgetClick: (ThumbnailItemUi, Int) -> Unit,
    featureImpression: (ThumbnailItemUi, Int) -> Unit,
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current

    // styleVariant is how many thumbnails share the screen width and may be fractional, so part of
    // the next item shows. A null value falls back to one item per screen.
    val styleVariant: Float = thumbnailView.styleVariant ?: 1.0f
    // aspectRatio is width divided by height. A null value falls back to 1, which gives square
    // thumbnails.
    val aspectRatio: Float = thumbnailView.aspectRatio ?: 1.0f

    val thumbnails = thumbnailView.thumbnails ?: emptyList()

    val screenWidthDp = Dp(configuration.screenWidthDp.toFloat())

    val horizontalPadding = MaterialTheme.getSize().screenPadding

    // Thumbnail width in px from side padding, screen width and style variant
    // The screen less one padding more than the visible items, shared by styleVariant items.
    val width = (with(density) { screenWidthDp.toPx() } -
        with(density) { horizontalPadding.toPx() } * (styleVariant + 1)) / styleVariant

    // Density cancels out of the pixel math. For example, a 360dp screen with 16dp padding and
    // styleVariant 2.5 gives (360 - 16 × 3.5) / 2.5 = 121.6dp per thumbnail.
    val thumbnailWidth = with(density) { width.toDp() }
    // Height is the width divided by aspectRatio. For example, 121.6dp with aspectRatio 0.8 gives
    // a height of 152dp.
    val thumbnailHeight = with(density) { (width / aspectRatio).toDp() }

    val heading = thumbnailView.title.normalizeWords().orEmpty()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both spacers sit inside this check, so an empty heading leaves no gap above the row.
        if (heading.isNotEmpty()) {
            Spacer(modifier = Modifier.height(MaterialTheme.getSize().contentSpacing))

            Text(
                text = heading,
                color = AppColors.headingText,
                style = MaterialTheme.getBold().heading,
            )

            Spacer(modifier = Modifier.height(MaterialTheme.getSize().titleSpacing))
        }

        if (thumbnails.isNotEmpty()) {
            LazyRow(
                contentPadding = PaddingValues(horizontal = horizontalPadding),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().contentSpacing)
            ) {
                // The index is bound into the impression lambda here. This way
                // ThumbnailSliderImage only passes the item, while the caller still receives its
                // position.
                itemsIndexed(thumbnails) { index, item ->
                    ThumbnailSliderImage(
                        context = context,
                        imageUrl = item.imageUrl.orEmpty(),
                        width = thumbnailWidth,
                        height = thumbnailHeight,
                        onItemClick = widgetClick,
                        items = thumbnails,
                        index = index,
                        featureImpression = { featureImpression(it, index) },
                    )
                }
            }
        }
    }
}

@Composable
fun ThumbnailSliderImage(
    context: Context,
    imageUrl: String,
    width: Dp,
    height: Dp,
    onItemClick: (ThumbnailItemUi, Int) -> Unit,
    items: List<ThumbnailItemUi>,
    index: Int,
    featureImpression: (ThumbnailItemUi) -> Unit,
) {
    // This runs during composition, so the callback fires on every composition of this item for as
    // long as eventFired reads false.
    if (!items[index].eventFired) {
        featureImpression(items[index])
    }

    val request = loadImage(
        context = context,
        url = imageUrl,
    )

    // Keying on onItemClick, items and index lets recompositions reuse the same click lambda. A
    // new lambda is built only when one of those keys changes.
    val onClick = remember(onItemClick, items, index) {
        { onItemClick(items[index], index) }
    }

    AsyncImage(
        model = request,
        contentDescription = null,
        modifier = Modifier
            .width(width)
            .height(height)
            .clickableWithoutRipple(onClick)
    )
}

@Composable
fun ThumbnailSliderWidget(
    modifier: Modifier,
    thumbnailView: ThumbnailWidgetView,
    widgetClick: (ThumbnailItemUi, Int) -> Unit,
    featureImpression: (ThumbnailItemUi, Int) -> Unit,
) {
    val thumbnails = thumbnailView.thumbnails ?: emptyList()
    val bgColor = thumbnailView.background.parseColor()
    val bgUrl = thumbnailView.backgroundUrl

    // An empty or null thumbnail list returns before anything is emitted, so neither the
    // background nor the heading is drawn.
    if (thumbnails.isEmpty()) return

    // A null or empty backgroundUrl uses the parsed color behind the content. Any other value
    // draws the image instead, and the color is not applied.
    if (bgUrl.isNullOrEmpty()) {
        Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // The color is set on the content column, so it covers the heading and the row.
            ThumbnailSliderContent(
                modifier = Modifier.background(bgColor),
                thumbnailView = thumbnailView,
                widgetClick = widgetClick,
                featureImpression = featureImpression
            )
        }
    } else {
        Box(
            modifier = modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // FillWidth scales the image to the full width and lets its own proportions set the
            // height. That height decides how tall the Box becomes.
            AsyncImage(
                model = createImageRequest(LocalContext.current, bgUrl),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )

            // Bottom-center alignment places the heading and row over the lower part of the
            // background image.
            ThumbnailSliderContent(
                modifier = Modifier.align(Alignment.BottomCenter),
                thumbnailView = thumbnailView,
                widgetClick = widgetClick,
                featureImpression = featureImpression
            )
        }
    }
}
