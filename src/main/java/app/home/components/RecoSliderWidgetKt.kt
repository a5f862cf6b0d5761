/*
 * Renders a recommendation strip: an optional title, description and view-all link above a
 * horizontally scrolling row of product cards, with a dot indicator below. RecoSliderWidget picks
 * the backdrop, either a full-width remote image with the content laid over its bottom or a parsed
 * background color, and hands every callback through to RecoSliderContent unchanged. The content
 * composable sizes the cards from the screen width and shares one LazyListState between the row
 * and the indicator. Clicks, view-all taps and impressions go out only through the caller's
 * lambdas, so analytics and navigation stay with the caller.
 */
package app.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.RecoWidgetView
import com.zalvilix.purplle.domain.models.WidgetView
import ui.model.RecoItemUi
import coil.compose.AsyncImage
import app.pager.clickableWithoutRipple
import app.pager.createImageRequest
import app.pager.normalizeWords
import app.pager.parseColor
import app.pageindicator.PagerIndicator
import app.ui.pagerindicator.DotFillPainter
import app.ui.pagerindicator.DotStrokePainter
import theme.AppColors
import theme.boldType
import theme.regularType
import theme.size

/**
 * A non-empty backgroundUrl wins over the background color. In that branch the color is never
 * applied and the caller's modifier goes on the Box, while in the other branch the modifier, with
 * the color added, goes straight on the content.
 */
@Composable
fun RecoSliderWidget(
    modifier: Modifier = Modifier,
    showPagerIndicator: Boolean = true,
    recoWidgetView: RecoWidgetView?,
    onSetTrackerForImpression: (WidgetView?, Int) -> Unit,
    productClick: (RecoItemUi?, WidgetView?) -> Unit,
    onSetTrackerForViewAll: (RecoWidgetView?) -> Unit,
    widgetViewList: List<WidgetView>,
    setWishlistClickEvent: (Events.WishListEvent, AnalyticsContext.WishlistClickData) -> Unit,
) {
    val backgroundUrl = recoWidgetView?.backgroundUrl.orEmpty()
    val backgroundColor = recoWidgetView?.background.parseColor()
    if (backgroundUrl.isNotEmpty()) {
        // TopStart lets the image set the Box height, and the content aligned to BottomCenter is
        // drawn over the image's lower part rather than below it.
        Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            val request = createImageRequest(
                LocalContext.current,
                url = backgroundUrl
            )
            AsyncImage(
                model = request,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
            RecoSliderContent(
                modifier = Modifier.align(Alignment.BottomCenter),
                showPagerIndicator = showPagerIndicator,
                recoWidgetView = recoWidgetView,
                onSetTrackerForImpression = onSetTrackerForImpression,
                productClick = productClick,
                onSetTrackerForViewAll = onSetTrackerForViewAll,
                widgetViewList = widgetViewList,
                setWishlistClickEvent = setWishlistClickEvent
            )
        }
    } else {
        RecoSliderContent(
            modifier = modifier.background(color = backgroundColor),
            showPagerIndicator = showPagerIndicator,
            recoWidgetView = recoWidgetView,
            onSetTrackerForImpression = onSetTrackerForImpression,
            productClick = productClick,
            onSetTrackerForViewAll = onSetTrackerForViewAll,
            widgetViewList = widgetViewList,
            setWishlistClickEvent = setWishlistClickEvent
        )
    }
}

/**
 * Builds the header block, the card row and the indicator in one Column whose spacing comes only
 * from explicit Spacers, since spacedBy(0.dp) adds none.
 */
@Composable
private fun RecoSliderContent(
    modifier: Modifier = Modifier,
    showPagerIndicator: Boolean,
    recoWidgetView: RecoWidgetView?,
    onSetTrackerForImpression: (WidgetView?, Int) -> Unit,
    productClick: (RecoItemUi?, WidgetView?) -> Unit,
    onSetTrackerForViewAll: (RecoWidgetView?) -> Unit,
    widgetViewList: List<WidgetView>,
    setWishlistClickEvent: (Events.WishListEvent, AnalyticsContext.WishlistClickData) -> Unit,
) {

    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    // Declared without a value and assigned inside the density block, so the pixel math can use
    // toPx and toDp while the result stays in Dp for Modifier.width.
    var viewWidth: Dp
    val screenWidth = configuration.screenWidthDp.dp

    // Item width so that two and a half items fit on screen
    with(density) {
        val medium = MaterialTheme.size.spacingMedium.toPx()
        // Two and a half spacings are subtracted before dividing by 2.5. For example, a 360dp
        // screen at density 2 is 720px, and with a 16dp spacing (32px) that gives (720 - 80) / 2.5
        // = 256px, which is 128dp per card.
        viewWidth = ((screenWidth.toPx() - medium * 2.5f) / 2.5f).toDp()
    }

    val recoItemsList = recoWidgetView?.recoItems.orEmpty()
    val normalizedTitle = recoWidgetView?.title.normalizeWords().orEmpty()
    val description = recoWidgetView?.description.orEmpty()
    // A null widget yields no items, an empty title and description, and no view-all link, so only
    // the indicator row can still show.
    val shouldShowViewAll = recoWidgetView?.shouldShowViewAll ?: false

    val lazyListState = rememberLazyListState()
    // derivedStateOf makes readers recompose only when the first visible index changes, not on
    // every scroll pixel. The index is passed as a Float because the indicator takes a fraction
    // state, and the remember needs no key because lazyListState is itself remembered.
    val itemIndexState = remember { derivedStateOf { lazyListState.firstVisibleItemIndex.toFloat() } }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            if (normalizedTitle.isNotEmpty()) {
                Spacer(Modifier.height(MaterialTheme.size.spacingMedium))

                Text(
                    text = normalizedTitle,
                    color = AppColors.titleText,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(horizontal = MaterialTheme.size.spacingLarge),
                    style = MaterialTheme.boldType.title
                )
                // With a title but no description, the gap under the title is small when a
                // view-all link follows and medium when it does not. If a description exists it
                // follows the title with no gap in between.
                if (description.isEmpty()) {
                    val height =
                        if (shouldShowViewAll) MaterialTheme.size.spacingExtraSmall else MaterialTheme.size.spacingMedium
                    Spacer(Modifier.height(height))
                }
            }
            if (description.isNotEmpty()) {
                Text(
                    text = description,
                    color = colorResource(id = R.color.grey_address_page),
                    style = MaterialTheme.regularType.body
                )
            }
        }
        // A description with no view-all link gets a medium gap before the cards. When the link is
        // shown, its own trailing spacer at the end of the link block supplies the gap instead.
        if (!shouldShowViewAll && description.isNotEmpty()) {
            Spacer(Modifier.height(MaterialTheme.size.spacingMedium))
        }
        if (shouldShowViewAll) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                // The chip styling of the link (clip, background, padding) depends on the widget
                // having a background image, not on any link-specific field.
                val linkBackground = recoWidgetView?.backgroundUrl.orEmpty()
                // Only reports the view-all tap to the caller, and any navigation has to happen
                // inside onSetTrackerForViewAll.
                val action = {
                    onSetTrackerForViewAll(recoWidgetView)
                }
                Text(
                    text = recoWidgetView?.linkText.normalizeWords().orEmpty(),
                    color = AppColors.linkText,
                    style = MaterialTheme.boldType.link,
                    modifier = Modifier
                        .then(
                            if (linkBackground.isNotEmpty()) Modifier
                                .clip(RoundedCornerShape(MaterialTheme.size.spacingSmall))
                                .background(AppColors.linkBackground)
                                .padding(
                                    vertical = MaterialTheme.size.spacingSmall,
                                    horizontal = MaterialTheme.size.spacingMedium
                                )
                            else Modifier
                        )
                        .clickableWithoutRipple(action)
                )
            }
            Spacer(Modifier.height(MaterialTheme.size.spacingMedium))
        }

        // The LazyRow is skipped entirely for an empty list, so there are no cards and no
        // impression effects.
        if (recoItemsList.isNotEmpty()) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                LazyRow(
                    modifier = Modifier
                        .shadow(
                            elevation = MaterialTheme.size.elevationSmall,
                            ambientColor = AppColors.shadow
                        ),
                    state = lazyListState,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Cards are addressed by position, so each index matches both recoItemsList
                    // and widgetViewList at the same position. productClick always receives null
                    // as its WidgetView argument here.
                    items(recoItemsList.size) { index ->
                        val recoItem = recoItemsList[index]
                        val setTrackerAndDeeplink =
                            { productClick(recoItem, null) }

                        RecoWidgetGridItem(
                            modifier = Modifier.width(viewWidth),
                            itemView = recoItem,
                            clickListener = setTrackerAndDeeplink,
                            setWishlistClickEvent = setWishlistClickEvent
                        )
                        // The effect runs when a card at this index enters composition. Because
                        // the LazyRow disposes cards scrolled far off screen, scrolling back can
                        // report the same index again, and the empty onDispose reports nothing on
                        // exit.
                        DisposableEffect(key1 = index) {
                            // getOrNull passes null instead of throwing when widgetViewList is
                            // shorter than recoItemsList.
                            onSetTrackerForImpression(
                                widgetViewList.getOrNull(index),
                                index
                            )
                            onDispose { }
                        }
                    }
                }
            }
        }
        // This is controlled only by the flag, not by the item count, so with no items the
        // indicator still renders with a pageCount of 0.
        if (showPagerIndicator) {
            Spacer(Modifier.height(MaterialTheme.size.spacingMedium))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                // The selected dot follows the first visible item, not a page. With two and a half
                // items on screen, the last dots are only selected if the row can scroll that far.
                // The indicator's strokeWidth and padding are its selected and unselected dot scales.
                PagerIndicator(
                    pageCount = recoItemsList.size,
                    currentPageFraction = itemIndexState,
                    activeColor = AppColors.indicatorSelected,
                    inactiveColor = AppColors.indicatorUnselected,
                    activePainter = DotFillPainter,
                    inactivePainter = DotStrokePainter,
                    dotSize = MaterialTheme.size.dotSize,
                    strokeWidth = MaterialTheme.size.dotSizeLarge,
                    padding = MaterialTheme.size.dotSize,
                    spacing = MaterialTheme.size.spacingCompact,
                )
            }
        }
    }
}
