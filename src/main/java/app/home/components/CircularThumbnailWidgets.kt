/*
 * Renders a thumbnail widget as an optional centered title and subtitle above a horizontal lazy
 * row of circular images. CircularThumbnailWidget works out one image size from the screen width,
 * the item spacing and the style variant. It then passes each item with its index to
 * CircularImage. Taps go straight to widgetClick with the item and index. Impressions go through a
 * per-index ThumbnailClickAdapter built from featureImpression and are reported from CircularImage
 * while the item's eventFired flag is false.
 */
package app.home.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.ThumbnailItemUi
import com.zalvilix.purplle.domain.models.ThumbnailWidgetView
import coil.compose.AsyncImage
import theme.manropeFamily as AppFontFamily
import theme.SubtitleColor
import theme.ThumbnailBorderColor
import theme.appTypography
import theme.dimensions
import app.pager.clickableWithoutRipple
import app.pager.loadImage
import app.pager.normalizeWords
import app.pager.parseColor
import com.intuit.ssp.R as SspR

/**
 * Shows one item as a square image of size dp, clipped to a circle, with a border and a white
 * fill; a tap reports the item and its index through onClick.
 */
@Composable
fun CircularImage(
    onClick: (item: ThumbnailItemUi, index: Int) -> Unit,
    ui: ThumbnailItemUi,
    index: Int,
    size: Float,
    context: Context,
    imageUrl: String,
    onItemClick: (item: ThumbnailItemUi) -> Unit
) {
    // This runs during composition, so it fires on each composition of the item while eventFired
    // is false and stops once the flag is true.
    if (!ui.eventFired) {
        onItemClick(ui)
    }
    // Clickable wraps the sized node, so the whole image takes taps; clip comes before border and
    // background, so the white fill is drawn inside the circle.
    AsyncImage(
        model = loadImage(context, imageUrl),
        contentDescription = null,
        modifier = Modifier
            .clickableWithoutRipple { onClick(ui, index) }
            .size(size.dp)
            .clip(CircleShape)
            .border(MaterialTheme.dimensions.borderWidth, ThumbnailBorderColor, CircleShape)
            .background(Color.White)
    )
}

@Composable
fun CircularThumbnailWidget(
    modifier: Modifier,
    thumbnailView: ThumbnailWidgetView,
    widgetClick: (item: ThumbnailItemUi, index: Int) -> Unit,
    featureImpression: (item: ThumbnailItemUi, index: Int) -> Unit,
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current

    /* Config values */
    val density = LocalDensity.current
    val itemSpacing = MaterialTheme.dimensions.spacing
    // A missing style variant falls back to 1, which makes one image about as wide as the screen
    // less one spacing.
    val sizeMultiplier = thumbnailView.styleVariant ?: 1.0f
    val screenWidth = configuration.screenWidthDp.dp

    /* Asset values */
    val items = (thumbnailView.thumbnails ?: emptyList())
    // A null title or subtitle becomes empty, which hides its Text and spacer below.
    val title = thumbnailView.title.normalizeWords().orEmpty()
    val subTitle = thumbnailView.subtitle.orEmpty()
    val listBackground = thumbnailView.background.parseColor()

    // Screen width less the spacing scaled by the style variant, divided by the style variant
    val maxImageWidth = with(density) {
        // Converting to pixels and back cancels out, so this equals the dp formula; for example, a
        // 360dp screen with 8dp spacing and variant 4 gives (360 − 32) / 4 = 82dp per image.
        val spacingPx = itemSpacing.toPx()
        ((screenWidth.toPx() - spacingPx * sizeMultiplier) / sizeMultiplier).toDp()
    }

    // Kept as a bare Float, and CircularImage turns it back into dp.
    val size = maxImageWidth.value
    val listState = rememberLazyListState()

    Column(modifier = modifier) {
        if (title.isNotEmpty()) {
            Spacer(Modifier.height(dimensionResource(R.dimen._8dp)))
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    fontFamily = AppFontFamily,
                    fontSize = dimensionResource(SspR.dimen._14ssp).value.sp,
                    color = colorResource(R.color.hexa_black)
                ),
                textAlign = TextAlign.Center
            )
        }
        if (subTitle.isNotEmpty()) {
            Spacer(Modifier.height(dimensionResource(R.dimen._4dp)))
            Text(
                text = subTitle,
                modifier = Modifier.fillMaxWidth(),
                color = SubtitleColor,
                style = MaterialTheme.appTypography.subtitle,
                textAlign = TextAlign.Center
            )
        }
        // The closing gap appears only when a title or subtitle was shown, so a widget without
        // headings starts directly with the row.
        if (title.isNotEmpty() || subTitle.isNotEmpty()) {
            Spacer(Modifier.height(dimensionResource(R.dimen._8dp)))
        }

        // Null or empty thumbnails leave only the headings, and no row is drawn.
        if (items.isNotEmpty()) {
            // No key is passed, so items are identified by position.
            LazyRow(
                modifier = Modifier
                    .wrapContentSize()
                    .background(listBackground),
                state = listState,
                contentPadding = PaddingValues(itemSpacing),
                horizontalArrangement = Arrangement.spacedBy(itemSpacing),
                content = {
                    items(count = items.size) { index ->
                        // The impression callback is reused until the index or the callback changes.
                        val impression = remember(index, featureImpression) { ThumbnailClickAdapter(index, featureImpression) }
                        // A null imageUrl is passed as an empty string, and both the tap and the
                        // impression carry the item's list position.
                        CircularImage(widgetClick, items[index], index, size, context, items[index].imageUrl.orEmpty(), impression)
                    }
                }
            )
        }
    }
}
