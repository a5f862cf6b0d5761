package brividex

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import analytics.AnalyticsEvent

import app.brividex.BriviDexIntent
import app.brividex.BriviDexUiState
import app.home2.BannerActionHandler
import app.home2.BannerClickHandler
import app.home2.CoverClickHandler
import app.home2.CoverWidgetClickHandler
import app.home2.GridItemClickHandler2
import app.home2.HomeWidgetItemHandler
import app.home2.HomeWidgetsContent
import app.home2.LargeRecoDeepLinkHandler
import app.home2.LargeRecoIgnoreClickHandler
import app.home2.RecoProductClickHandler
import app.home2.ThumbnailClickHandler2
import app.home2.ThumbnailDeepLinkAction
import app.home2.ThumbnailDeepLinkHandler
import app.home2.ThumbnailItemClickHandler
import app.home2.WidgetItemClickHandler
import app.home2.WidgetTileClickHandler
import app.home.components.CircularThumbnailWidget
import app.home.components.CoverImageWidget
import app.home.components.HorizontalImageWidget
import app.home.components.LargeRecoWidget
import app.home.components.RecoSliderWidget
import app.home.components.SmallRecoWidget
import app.home.components.SingleItemWidget
import app.home.components.ThumbnailSliderWidget
import app.home.components.TitleSubtitleWidget
import app.imagegrid.ImageGridWidget
import app.loading.CircularThumbnailLoadingWidget
import app.loading.HorizontalImageLoadingWidget
import app.loading.imageGridLoadingWidget
import app.loading.FullSliderLoadingWidget
import app.loading.largeRecoLoadingWidget
import app.loading.RecoWidgetLoading
import app.loading.SingleItemLoadingWidget
import app.loading.SmallRecoLoadingWidget
import app.loading.ThumbnailSliderLoadingWidget
import app.loading.TitleSubtitleLoadingWidget
import app.pager.parseColor
import app.ui.widgets.FullSliderBanner

import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.CoverWidgetView
import com.zalvilix.purplle.domain.models.FullSliderWidgetView
import com.zalvilix.purplle.domain.models.HorizontalImageWidgetView
import com.zalvilix.purplle.domain.models.ImageGridWidgetView
import com.zalvilix.purplle.domain.models.LargeRecoWidgetView
import com.zalvilix.purplle.domain.models.RecoWidgetView
import com.zalvilix.purplle.domain.models.SingleItemWidgetView
import com.zalvilix.purplle.domain.models.SmallRecoWidgetView
import com.zalvilix.purplle.domain.models.ThumbnailWidgetView
import com.zalvilix.purplle.domain.models.TitleSubtitleWidgetView
import com.zalvilix.purplle.domain.models.WidgetView
import com.zalvilix.purplle.model.video.ProductItem
import ui.model.RecoItemUi

/**
 * This composable renders one widget of an FH listing and picks the composable from the runtime
 * type of view. Each type shows its loading placeholder while view.isLoading is true.
 * Placeholders report the widget id through onViewVisible, while loaded content reports
 * impressions and clicks by item index as analytics events through onItemSelected.
 */
@Composable
@JvmName("FhWidgets")
fun FhWidgets(
    state: BriviDexUiState,
    view: WidgetView,
    onViewVisible: (String) -> Unit,
    onAction: (BriviDexIntent) -> Unit,
    onNavigate: ((String) -> Unit)?,
    onTrack: (RecoItemUi) -> Unit,
    listNumber: Int,
    onItemSelected: (AnalyticsEvent) -> Unit,
    eventData: EventData?,
    cornerRadius: Dp,
    onProductNavigate: (ProductItem) -> Unit
) {
    // Deep links that the widgets hand on; a missing link opens nothing.
    val onNavigateLink: (String?) -> Unit = { link -> if (link != null) onNavigate?.invoke(link) }
    // Most branches add the view's padding to this full-width base. Each padding call returns a
    // new modifier, so the base is never changed. The small reco and horizontal image branches
    // build the same chain from Modifier directly.
    val baseModifier = Modifier.fillMaxWidth()

    // Inactive views render nothing at all, not even a loading placeholder, so the check runs
    // before the type dispatch.
    if (!view.isActive) return

    when (view) {
        // ----------------------------
        // Banners / Covers
        // ----------------------------
        is FullSliderWidgetView -> {
            if (view.isLoading) {
                FullSliderLoadingWidget(
                    baseModifier.padding(view.getPaddingValues()),
                    view,
                    onViewVisible
                )
            } else {
                FullSliderBanner(
                    modifier = baseModifier.padding(view.getPaddingValues()),
                    bannerView = view,
                    onBannerClick = BannerClickHandler(listNumber, eventData, onNavigateLink, onItemSelected),
                    triggerEvent = BannerActionHandler(onItemSelected, eventData, listNumber, view)
                )
            }
        }

        is CoverWidgetView -> {
            // The dummy cover draws nothing, so it records no impressions and offers no click
            // target.
            if (view.viewType == "dummy_cover_image_widget") {
                // Placeholder cover: nothing is drawn
            } else {
                val data = view.widget
                // The background colour is parsed once here and passed as the cover's color. The
                // cover's own click and visibility callbacks follow the same tracking order as its
                // inner content.
                val bgColor = view.bkgColor.parseColor()

                CoverImageWidget(
                    modifier = baseModifier,
                    coverWidgetView = view,
                    overlay = {
                        HomeWidgetsContent(data, onItemSelected, eventData, listNumber, onNavigateLink, view)
                    },
                    widgetClick = CoverClickHandler(listNumber, eventData, onNavigateLink, onItemSelected),
                    topPadding = cornerRadius,
                    background = bgColor,
                    onFirstShow = CoverWidgetClickHandler(onItemSelected, eventData, listNumber, view)
                )
            }
        }

        // ----------------------------
        // Thumbnails (circle / slider)
        // ----------------------------
        is ThumbnailWidgetView -> {
            // Only styleType "circle" picks the circular layout. Any other value falls through to
            // the slider.
            if (view.styleType == "circle") {
                if (view.isLoading) {
                    CircularThumbnailLoadingWidget(
                        baseModifier.padding(view.getPaddingValues()),
                        view
                    ) { onViewVisible(view.widgetId) }
                } else {
                    CircularThumbnailWidget(
                        modifier = baseModifier.padding(view.getPaddingValues()),
                        thumbnailView = view,
                        widgetClick = ThumbnailDeepLinkHandler(listNumber, eventData, onNavigateLink, onItemSelected),
                        featureImpression = ThumbnailItemClickHandler(onItemSelected, eventData, listNumber, view)
                    )
                }
            } else {
                if (view.isLoading) {
                    ThumbnailSliderLoadingWidget(
                        baseModifier.padding(view.getPaddingValues()),
                        view,
                        onViewVisible
                    )
                } else {
                    ThumbnailSliderWidget(
                        modifier = baseModifier.padding(view.getPaddingValues()),
                        thumbnailView = view,
                        widgetClick = ThumbnailDeepLinkAction(listNumber, eventData, onNavigateLink, onItemSelected),
                        featureImpression = ThumbnailClickHandler2(onItemSelected, eventData, listNumber, view)
                    )
                }
            }
        }

        // ----------------------------
        // Reco (row)
        // ----------------------------
        is RecoWidgetView -> {
            if (view.isLoading) {
                RecoWidgetLoading(
                    modifier = baseModifier.padding(view.getPaddingValues()),
                    recoWidgetView = view,
                    onViewVisible = onViewVisible
                )
            } else {
                // The slider reports items by their index in view.recoItems: an item shown sends
                // its impression, a tapped item its click (and opens the product through
                // onProductNavigate), and a wishlist tap runs the cart handler on that item: in
                // stock it opens the cart when the item is there, else adds it through onAction;
                // any other item goes to onTrack. View all opens the widget's deep link.
                val items = view.recoItems
                val wishlistAction = RecoItemClickHandler(state, { onNavigateLink(it) }, onAction, view, listNumber, onTrack)
                val clickAction = RecoProductClickHandler(listNumber, eventData, onProductNavigate, onItemSelected)
                val impressionAction = HomeWidgetItemHandler(onItemSelected, eventData, listNumber, view)
                RecoSliderWidget(
                    modifier = baseModifier.padding(view.getPaddingValues()),
                    recoWidgetView = view,
                    onSetTrackerForImpression = { _, index -> items.getOrNull(index)?.let { impressionAction(it, index) } },
                    productClick = { item, _ -> item?.let { clickAction(it, items.indexOf(it)) } },
                    onSetTrackerForViewAll = { onNavigateLink(it?.deepLink) },
                    widgetViewList = state.widgets.orEmpty(),
                    setWishlistClickEvent = { _, data ->
                        val index = items.indexOfFirst { it.id == data.productId }
                        if (index >= 0) wishlistAction(items[index], index)
                    }
                )
            }
        }

        // ----------------------------
        // Image Grid
        // ----------------------------
        is ImageGridWidgetView -> {
            if (view.isLoading) {
                imageGridLoadingWidget(
                    baseModifier.padding(view.getPaddingValues()),
                    view,
                    onViewVisible = onViewVisible
                )
            } else {
                ImageGridWidget(
                    modifier = baseModifier.padding(view.getPaddingValues()),
                    imageGridWidgetView = view,
                    widgetClick = GridItemClickHandler2(listNumber, eventData, onItemSelected, onNavigateLink),
                    impression = WidgetTileClickHandler(onItemSelected, eventData, listNumber, view)
                )
            }
        }

        // ----------------------------
        // Large / Small reco tiles
        // ----------------------------
        is LargeRecoWidgetView -> {
            if (view.isLoading) {
                largeRecoLoadingWidget(
                    baseModifier.padding(view.getPaddingValues()),
                    view,
                    onViewVisible = onViewVisible
                )
            } else {
                // Large reco clicks only navigate. They record no click event, and add-to-cart
                // taps are ignored.
                LargeRecoWidget(
                    modifier = baseModifier.padding(view.getPaddingValues()),
                    view = view,
                    atcClick = LargeRecoIgnoreClickHandler(),
                    productClick = LargeRecoDeepLinkHandler(onNavigateLink)
                )
            }
        }

        is SmallRecoWidgetView -> {
            if (view.isLoading) {
                SmallRecoLoadingWidget(
                    baseModifier.padding(view.getPaddingValues()),
                    view,
                    onWidgetClick = onViewVisible
                )
            } else {
                // Small reco item clicks only navigate and record no event.
                SmallRecoWidget(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(view.getPaddingValues()),
                    isLast = false,
                    homeItem = view,
                    onClick = { onNavigateLink(it.deepLink) }
                )
            }
        }

        // ----------------------------
        // Horizontal image
        // ----------------------------
        is HorizontalImageWidgetView -> {
            if (view.isLoading) {
                HorizontalImageLoadingWidget(
                    baseModifier.padding(view.getPaddingValues()),
                    view,
                    onViewVisible = onViewVisible
                )
            } else {
                // Horizontal image clicks only navigate and record no event.
                HorizontalImageWidget(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(view.getPaddingValues()),
                    horizontalImageWidgetView = view,
                    onClick = { onNavigateLink(it.deepLink) }
                )
            }
        }

        // ----------------------------
        // Title/Subtitle & Single Item
        // ----------------------------
        is TitleSubtitleWidgetView -> {
            if (view.isLoading) {
                TitleSubtitleLoadingWidget(
                    modifier = baseModifier.padding(view.getPaddingValues()),
                    view = view,
                    onViewVisible = onViewVisible
                )
            } else {
                // The loaded title/subtitle widget receives no callbacks, so it reports neither
                // clicks nor visibility.
                TitleSubtitleWidget(
                    modifier = baseModifier.padding(view.getPaddingValues()),
                    view = view
                )
            }
        }

        is SingleItemWidgetView -> {
            if (view.isLoading) {
                SingleItemLoadingWidget(
                    baseModifier.padding(view.getPaddingValues()),
                    view
                ) { onViewVisible(view.widgetId) }
            } else {
                // A product click opens the product's deep link; the add-to-cart tap opens the
                // cart for a product already in it and adds any other in-stock product through
                // onAction; a title click opens the product page, or the link when there is no
                // product; item clicks send their impression event.
                val cartAction = CartItemHandler(state, { onNavigateLink(it) }, { it?.let(onAction) }, view, listNumber)
                SingleItemWidget(
                    modifier = baseModifier.padding(view.getPaddingValues()),
                    singleItemWidgetView = view,
                    onItemClick = { onNavigateLink(it?.deepLink) },
                    onAddToCart = { item, index -> item?.let { cartAction(it, index) } },
                    cartItems = state.cartItemId,
                    onLinkClick = ProductSelectionHandler({ onNavigateLink(it) }, onProductNavigate),
                    onIndexClick = WidgetItemClickHandler(onItemSelected, eventData, listNumber, view)
                )
            }
        }
    }
}
