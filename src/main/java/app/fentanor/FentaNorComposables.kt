/*
 * Shows a horizontally scrolling row of thumbnail images, with an optional title above it.
 * FentaNorRevamp composes nothing when the thumbnail list is null or empty. Otherwise it places
 * FentaNorSliderContent in a full-width box with the widget background. FentaNorSliderContent
 * sizes every item from the screen width, the view's styleVariant and aspectRatio, then builds one
 * FentaNorImage per thumbnail. Clicks and impressions go back to the caller's callbacks with the
 * item and its index.
 */
package app.fentanor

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
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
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
import androidx.compose.ui.unit.dp
import app.pager.clickableWithoutRipple
import coil.compose.AsyncImage
import app.pager.loadImage
import app.pager.normalizeWords
import com.zalvilix.purplle.domain.models.ThumbnailItemUi
import com.zalvilix.purplle.domain.models.ThumbnailWidgetView
import theme.AppColors
import theme.getBold
import theme.getSize

@Composable
fun FentaNorImage(
    context: Context,
    imageUrl: String?,
    itemWidth: Dp,
    itemHeight: Dp,
    onItemClick: (ThumbnailItemUi, Int) -> Unit,
    thumbnails: List<ThumbnailItemUi>,
    index: Int,
    onImpression: (ThumbnailItemUi) -> Unit,
) {
    // index must lie within thumbnails. The impression is reported on any composition that runs
    // while the item's eventFired is false; this function never sets that flag.
    val item = thumbnails[index]
    if (!item.eventFired) onImpression(item)

    val imageRequest = loadImage(context, imageUrl)
    // The click handler reads thumbnails[index] when the click happens, not when the modifier is
    // built, and passes the same index back.
    val modifier = Modifier
        .width(itemWidth)
        .height(itemHeight)
        .clickableWithoutRipple(onClick = { onItemClick(thumbnails[index], index) })

    // The request's placeholder shows while the image loads.
    AsyncImage(
        model = imageRequest,
        contentDescription = null,
        modifier = modifier,
        alignment = Alignment.Center,
        contentScale = ContentScale.Fit
    )
}

@Composable
fun FentaNorRevamp(
    modifier: Modifier,
    view: ThumbnailWidgetView,
    widgetClick: (ThumbnailItemUi, Int) -> Unit,
    featureImpression: (ThumbnailItemUi, Int) -> Unit,
) {
    // A null list counts as empty, so the title is skipped too, not only the row.
    val thumbnails = view.thumbnails ?: emptyList()
    if (thumbnails.isEmpty()) return

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        FentaNorSliderContent(
            modifier = Modifier.background(AppColors.widgetBackground),
            view = view,
            onItemClick = widgetClick,
            onItemImpression = featureImpression,
        )
    }
}

@Composable
fun FentaNorSliderContent(
    modifier: Modifier,
    view: ThumbnailWidgetView,
    onItemClick: (ThumbnailItemUi, Int) -> Unit,
    onItemImpression: (ThumbnailItemUi, Int) -> Unit,
) {
    // These composition locals supply the screen width and the dp-to-pixel conversion used in the
    // sizing below.
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current

    // --- Layout Computation ---
    val styleVariant = view.styleVariant ?: 1f
    // With no aspect ratio the items are square, because height equals width divided by this
    // value.
    val aspectRatio = view.aspectRatio ?: 1f
    val thumbnails: List<ThumbnailItemUi> = view.thumbnails ?: emptyList()
    val screenWidth: Dp = configuration.screenWidthDp.dp
    val horizontalPadding: Dp = getSize(MaterialTheme).screenPadding

    // This holds the horizontal padding converted to pixels, not a content width.
    val contentWidthPx = with(density) { horizontalPadding.toPx() }
    val availableWidthPx = with(density) { screenWidth.toPx() }
    // Item width in pixels: the screen width less one padding per visible item, shared by the
    // styleVariant items that fit.
    val itemWidthPx = (availableWidthPx - contentWidthPx * styleVariant) / styleVariant
    val itemWidth = with(density) { itemWidthPx.toDp() }
    // Continuing the example with aspectRatio 1.5, the height is 368 / 1.5 ≈ 245.3px, about
    // 122.7dp.
    val itemHeight = with(density) { (itemWidthPx / aspectRatio).toDp() }
    // A null normalized title becomes an empty string, which hides the whole title block below.
    val title = view.title.normalizeWords() ?: ""

    // --- UI Layout ---
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The spacers sit only around a shown title, so a titleless widget starts directly with
        // the row.
        if (title.isNotEmpty()) {
            Spacer(modifier = Modifier.height(getSize(MaterialTheme).screenPadding))
            Text(
                text = title,
                color = AppColors.titleText,
                style = getBold(MaterialTheme).titleStyle
            )
            Spacer(modifier = Modifier.height(getSize(MaterialTheme).titleSpacing))
        }

        // This guard repeats FentaNorRevamp's check, so this composable still shows no empty row
        // when called on its own.
        if (thumbnails.isNotEmpty()) {
            // The content lambda is remembered against the list, context, item sizes and both
            // callbacks, so it is rebuilt only when one of them changes.
            LazyRow(
                contentPadding = PaddingValues(horizontal = horizontalPadding),
                horizontalArrangement = Arrangement.spacedBy(getSize(MaterialTheme).itemSpacing),
                content = remember<LazyListScope.() -> Unit>(
                    thumbnails, context, itemWidth, itemHeight, onItemClick, onItemImpression
                ) {
                    {
                        // Each slot reads its image URL by index. The impression wrapper adds that
                        // index, because FentaNorImage reports only the item.
                        items(thumbnails.size) { index ->
                            FentaNorImage(
                                context = context,
                                imageUrl = thumbnails[index].imageUrl,
                                itemWidth = itemWidth,
                                itemHeight = itemHeight,
                                onItemClick = onItemClick,
                                thumbnails = thumbnails,
                                index = index,
                                onImpression = { item -> onItemImpression(item, index) }
                            )
                        }
                    }
                }
            )
        }
    }
}
