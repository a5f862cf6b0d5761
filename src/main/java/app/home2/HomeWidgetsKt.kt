/*
 * Renders one home-screen WidgetView as its Compose widget, choosing the widget by the view's
 * runtime type and, for most types, showing a loading placeholder while the view's isLoading flag
 * is set. Tabs, the selected tab, the full widget list and the cart id are read from HomeUiState.
 * The caller's callbacks are wrapped into handler objects that are remembered across
 * recompositions and keyed on the values each one captures. Navigation leaves through
 * onNavigateLink or onProductNavigate, analytics through the AnalyticsEvent callback, and intents
 * through onAction.
 */
package app.home2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import analytics.AnalyticsEvent

import app.home.components.CircularThumbnailWidget
import app.home.components.CoverImageWidget
import app.home.components.DummyCoverImageWidget
import app.home.components.HorizontalImageWidget
import app.home.components.LargeRecoWidget
import app.home.components.RecoSliderWidget
import app.home.components.SingleItemWidget
import app.home.components.SmallRecoWidget
import app.home.components.ThumbnailSliderWidget
import app.home.components.TitleSubtitleWidget

import app.helpers.imageGridPadding
import app.imagegrid.ImageGridWidget
import app.loading.CircularThumbnailLoadingWidget
import app.loading.FullSliderLoadingWidget
import app.loading.HorizontalImageLoadingWidget
import app.loading.imageGridLoadingWidget
import app.loading.RecoWidgetLoading
import app.loading.SingleItemLoadingWidget
import app.loading.SmallRecoLoadingWidget
import app.loading.ThumbnailSliderLoadingWidget
import app.loading.TitleSubtitleLoadingWidget
import app.loading.largeRecoLoadingWidget
import app.ui.widgets.FullSliderBanner
import brividex.applyPadding
import home.state.HomeIntent
import home.state.HomeUiState
import theme.AppColors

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

@Composable
@JvmName("HomeWidgets")
internal fun HomeWidgets(
    state: HomeUiState,
    view: WidgetView,
    onViewVisible: (String) -> Unit,
    onAction: (HomeIntent?) -> Unit,
    onNavigateLink: (String?) -> Unit,
    onCatLongPress: (RecoItemUi) -> Unit,
    screenWidthDp: Int,
    onHorizontalListHorizontalScroll: (AnalyticsEvent) -> Unit,
    eventData: EventData?,
    screenWidth: Dp,
    onProductNavigate: (ProductItem) -> Unit,
) {
    // A null tab list becomes an empty list, so the code below never sees null here.
    val tabsList = state.tabs.orEmpty()
    // This is true only when state.tabs has at least one entry. A null list was already turned
    // into an empty one, so it gives false. It decides whether the dummy cover is visible.
    val shouldShowTabs = !tabsList.isNullOrEmpty()
    val selectedTab = state.selectedTab
    // A null widget list becomes empty. The full list is handed to the reco slider as
    // widgetViewList and feeds the image-grid padding calculation.
    val widgets = state.widgets.orEmpty()
    // Passed unchanged to SingleItemWidget as its cartItems.
    val currentCartId = state.cartItemId

    // A new state object is created whenever the selected tab or the tab list changes. It starts
    // from the tab's isBackgroundGradient and falls back to false when there is no tab or the flag
    // is null. Its value is used as a remember key for gradientTopColor.
    val isGradientEnabled = remember(selectedTab, tabsList) {
        mutableStateOf(selectedTab?.isBackgroundGradient ?: false)
    }

    // Keyed on the gradient flag's value and the selected tab's background color, so switching
    // tabs picks up the new color. A tab without backgroundColor, or no tab at all, falls back to
    // AppColors.DefaultBackground.
    val gradientTopColor = remember(isGradientEnabled.value, selectedTab?.backgroundColor) {
        mutableStateOf(selectedTab?.backgroundColor ?: AppColors.DefaultBackground)
    }

    // Shared base modifier. Most branches add per-view padding through
    // applyPadding. The dummy cover, the reco loading state and the title/subtitle
    // loading state use it unpadded.
    val widgetModifier = Modifier.fillMaxWidth()

    // Inactive widgets render nothing
    if (view.isActive) {
        // The when is a statement with no else branch, so a view of any other WidgetView subtype
        // renders nothing even when active.
        when (view) {
            is FullSliderWidgetView -> {
                // The loading slider receives onViewVisible unwrapped, so the placeholder supplies
                // the String itself. The circle thumbnail and single-item placeholders instead
                // bind it to view.widgetId.
                if (view.isLoading) {
                    FullSliderLoadingWidget(
                        modifier = applyPadding(view, widgetModifier),
                        bannerView = view,
                        onWidgetClick = onViewVisible
                    )
                } else {
                    val sliderModifier = applyPadding(view, widgetModifier)
                    // remember keeps one handler instance while screenWidthDp, eventData and both
                    // callbacks stay equal across recompositions. If the caller passes a new
                    // lambda instance on each recomposition, the handler is rebuilt every time.
                    // The same applies to every keyed remember below.
                    val deepLinkAction =
                        remember(screenWidthDp, eventData, onNavigateLink, onHorizontalListHorizontalScroll) {
                            BannerClickHandler(
                                screenWidthDp,
                                eventData,
                                onNavigateLink,
                                onHorizontalListHorizontalScroll
                            )
                        }
                    // view is also a key, so a new or changed slider view (by equals) gets a fresh
                    // handler that carries it.
                    val listener = remember(onHorizontalListHorizontalScroll, eventData, screenWidthDp, view) {
                        BannerActionHandler(onHorizontalListHorizontalScroll, eventData, screenWidthDp, view)
                    }
                    FullSliderBanner(
                        modifier = sliderModifier,
                        bannerView = view,
                        onBannerClick = deepLinkAction,
                        triggerEvent = listener
                    )
                }
            }
            is CoverWidgetView -> {
                // Only this exact viewType string selects the placeholder cover. Any other value,
                // including null, renders the real cover widget.
                if (view.viewType == "dummy_cover_image_widget") {
                    // The name says brush, but the value is a two-colour list. It runs from the
                    // selected tab's background colour, or the default when there is none, to
                    // AppColors.CoverGradientEnd.
                    val shimmerBrush = listOf(
                        gradientTopColor.value,
                        AppColors.CoverGradientEnd
                    )
                    // The dummy cover gets the unpadded base modifier and the screen width as a
                    // Float through Dp.value. For example, a 360.dp screen gives an extraHeight of
                    // 360f. It is visible only when at least one tab exists.
                    DummyCoverImageWidget(
                        modifier = widgetModifier,
                        extraHeight = screenWidth.value,
                        visible = shouldShowTabs,
                        scrimColors = shimmerBrush
                    )
                } else {
                    val coverWidgetData = view.widget
                    // Unlike gradientTopColor, this has no default: with no selected tab or no
                    // backgroundColor, null is passed as the cover background.
                    val backgroundColor = selectedTab?.backgroundColor
                    // The overlay slot composes HomeWidgetsContent from the cover's widget data
                    // and the same callbacks. topPadding reuses the screen width, matching the
                    // dummy cover's extra height.
                    CoverImageWidget(
                        modifier = widgetModifier,
                        coverWidgetView = view,
                        overlay = {
                            HomeWidgetsContent(
                                coverWidgetData,
                                onHorizontalListHorizontalScroll,
                                eventData,
                                screenWidthDp,
                                onNavigateLink,
                                view
                            )
                        },
                        widgetClick = remember(screenWidthDp, eventData, onNavigateLink, onHorizontalListHorizontalScroll) {
                            CoverClickHandler(
                                screenWidthDp,
                                eventData,
                                onNavigateLink,
                                onHorizontalListHorizontalScroll
                            )
                        },
                        topPadding = screenWidth,
                        background = backgroundColor,
                        onFirstShow = remember(onHorizontalListHorizontalScroll, eventData, screenWidthDp, view) {
                            // This first-show handler is keyed on view, while the click handler
                            // above is not, so only this one is rebuilt when the cover view
                            // changes.
                            CoverWidgetClickHandler(onHorizontalListHorizontalScroll, eventData, screenWidthDp, view)
                        }
                    )
                }
            }

            is ThumbnailWidgetView -> {
                // Only the exact style "circle" picks the circular layout. Every other styleType,
                // including null, falls to the slider branch below.
                if (view.styleType == "circle") {
                    if (view.isLoading) {
                        // The visibility callback is wrapped so that it always reports this view's
                        // widgetId, whatever the placeholder would pass.
                        CircularThumbnailLoadingWidget(
                            modifier = applyPadding(view, widgetModifier),
                            thumbnailView = view,
                            onViewVisible = { onViewVisible(view.widgetId) }
                        )
                    } else {
                        val circleModifier = applyPadding(view, widgetModifier)
                        val deepLinkAction =
                            remember(screenWidthDp, eventData, onNavigateLink, onHorizontalListHorizontalScroll) {
                                // Built from the same four values as the slider's deep-link
                                // handler below, but it is a different handler type
                                // (ThumbnailDeepLinkHandler as opposed to
                                // ThumbnailDeepLinkAction).
                                ThumbnailDeepLinkHandler(
                                    screenWidthDp,
                                    eventData,
                                    onNavigateLink,
                                    onHorizontalListHorizontalScroll
                                )
                            }
                        val impressionAction =
                            remember(onHorizontalListHorizontalScroll, eventData, screenWidthDp, view) {
                                ThumbnailItemClickHandler(onHorizontalListHorizontalScroll, eventData, screenWidthDp, view)
                            }
                        CircularThumbnailWidget(
                            modifier = circleModifier,
                            thumbnailView = view,
                            widgetClick = deepLinkAction,
                            featureImpression = impressionAction
                        )
                    }
                } else {
                    if (view.isLoading) {
                        // Unlike the circle placeholder, this receives onViewVisible unwrapped.
                        ThumbnailSliderLoadingWidget(
                            modifier = applyPadding(view, widgetModifier),
                            thumbnailView = view,
                            onViewVisible = onViewVisible
                        )
                    } else {
                        val sliderModifier = applyPadding(view, widgetModifier)
                        val deepLinkAction =
                            remember(screenWidthDp, eventData, onNavigateLink, onHorizontalListHorizontalScroll) {
                                ThumbnailDeepLinkAction(
                                    screenWidthDp,
                                    eventData,
                                    onNavigateLink,
                                    onHorizontalListHorizontalScroll
                                )
                            }
                        val impressionAction =
                            remember(onHorizontalListHorizontalScroll, eventData, screenWidthDp, view) {
                                ThumbnailClickHandler2(onHorizontalListHorizontalScroll, eventData, screenWidthDp, view)
                            }
                        ThumbnailSliderWidget(
                            modifier = sliderModifier,
                            thumbnailView = view,
                            widgetClick = deepLinkAction,
                            featureImpression = impressionAction
                        )
                    }
                }
            }

            // --------------------- RECO ---------------------

            is RecoWidgetView -> {
                // This loading state does not go through applyPadding, so the placeholder and the
                // loaded slider can differ in insets.
                if (view.isLoading) {
                    RecoWidgetLoading(
                        modifier = widgetModifier,
                        recoWidgetView = view,
                        onViewVisible = onViewVisible
                    )
                } else {
                    val modifier = applyPadding(view, widgetModifier)
                    // Keyed on the whole HomeUiState, so any state change that is not equal to the
                    // last one rebuilds the handler. That keeps the state it captured current. The
                    // handler also receives the view and the long-press callback.
                    val wishlistAction =
                        remember(state, onNavigateLink, onAction, view, screenWidthDp, onCatLongPress) {
                            RecoItemClickHandler(
                                state,
                                onNavigateLink,
                                onAction,
                                view,
                                screenWidthDp,
                                onCatLongPress
                            )
                        }
                    // Product taps here go to onProductNavigate, not onNavigateLink. The handler
                    // is not keyed on view, so it survives view changes.
                    val deepLinkAction =
                        remember(screenWidthDp, eventData, onProductNavigate, onHorizontalListHorizontalScroll) {
                            RecoProductClickHandler(
                                screenWidthDp,
                                eventData,
                                onProductNavigate,
                                onHorizontalListHorizontalScroll
                            )
                        }
                    // View all forwards the item's deepLink, which may be null, to onNavigateLink.
                    val trackAction = remember(onNavigateLink) { StringForwarder(onNavigateLink) }
                    val impressionAction =
                        remember(onHorizontalListHorizontalScroll, eventData, screenWidthDp, view) {
                            HomeWidgetItemHandler(onHorizontalListHorizontalScroll, eventData, screenWidthDp, view)
                        }
                    // The slider reports items by their index in view.recoItems: an item shown
                    // sends its impression, a tapped item its click, and a wishlist tap runs the
                    // cart handler (which reads HomeUiState.cartItemId) on that item. View all opens
                    // the widget's deep link.
                    val items = view.recoItems
                    // getOrNull drops impressions whose index is out of range: with 4 items, index
                    // 6 gives null and nothing is sent. indexOf returns the position of the first
                    // item equal to the tapped one, or -1 if it is not in the list, and the
                    // handler receives that value. A wishlist tap matches by product id, and when
                    // no item matches, indexOfFirst gives -1 and nothing runs.
                    RecoSliderWidget(
                        modifier = modifier,
                        recoWidgetView = view,
                        onSetTrackerForImpression = { _, index -> items.getOrNull(index)?.let { impressionAction(it, index) } },
                        productClick = { item, _ -> item?.let { deepLinkAction(it, items.indexOf(it)) } },
                        onSetTrackerForViewAll = { trackAction(it?.deepLink) },
                        widgetViewList = widgets,
                        setWishlistClickEvent = { _, data ->
                            val index = items.indexOfFirst { it.id == data.productId }
                            if (index >= 0) wishlistAction(items[index], index)
                        }
                    )
                }
            }

            is ImageGridWidgetView -> {
                // Grid padding comes from imageGridPadding over the full widget list and the
                // screen width, not from applyPadding. It is computed before the
                // loading check, so the placeholder and the loaded grid get the same insets.
                val gridPadding = widgets.imageGridPadding(screenWidthDp, view.getPaddingValues())
                if (view.isLoading) {
                    imageGridLoadingWidget(
                        modifier = widgetModifier.padding(gridPadding),
                        imageGridWidgetView = view,
                        onViewVisible = onViewVisible
                    )
                } else {
                    // The loaded grid uses the gridPadding computed above, so it lines up with its
                    // placeholder.
                    val modifier = widgetModifier.padding(gridPadding)
                    // The argument order differs from the other click handlers: the analytics
                    // callback comes before onNavigateLink.
                    val clickAction =
                        remember(screenWidthDp, eventData, onHorizontalListHorizontalScroll, onNavigateLink) {
                            GridItemClickHandler2(screenWidthDp, eventData, onHorizontalListHorizontalScroll, onNavigateLink)
                        }
                    val impressionAction =
                        remember(onHorizontalListHorizontalScroll, eventData, screenWidthDp, view) {
                            // Keyed on view as well, so a changed grid view gets a fresh
                            // impression handler.
                            WidgetTileClickHandler(onHorizontalListHorizontalScroll, eventData, screenWidthDp, view)
                        }
                    ImageGridWidget(
                        modifier = modifier,
                        imageGridWidgetView = view,
                        widgetClick = clickAction,
                        impression = impressionAction
                    )
                }
            }

            is LargeRecoWidgetView -> {
                if (view.isLoading) {
                    // Every other placeholder name starts with a capital letter, but this one and
                    // the image-grid placeholder are called as lowerCamelCase functions.
                    largeRecoLoadingWidget(
                        modifier = applyPadding(view, widgetModifier),
                        view = view,
                        onViewVisible = onViewVisible
                    )
                } else {
                    val modifier = applyPadding(view, widgetModifier)
                    // With no keys, a single handler instance lasts for as long as this branch
                    // stays in the composition. It is passed as atcClick.
                    val wishlistAction = remember { LargeRecoIgnoreClickHandler() }
                    // Rebuilt only when the caller passes a different onNavigateLink.
                    val deepLinkAction = remember(onNavigateLink) { LargeRecoDeepLinkHandler(onNavigateLink) }
                    LargeRecoWidget(
                        modifier = modifier,
                        view = view,
                        atcClick = wishlistAction,
                        productClick = deepLinkAction
                    )
                }
            }

            is SmallRecoWidgetView -> {
                if (view.isLoading) {
                    // The placeholder's onWidgetClick receives onViewVisible unwrapped.
                    SmallRecoLoadingWidget(
                        modifier = applyPadding(view, widgetModifier),
                        view = view,
                        onWidgetClick = onViewVisible
                    )
                } else {
                    // The loaded small reco widget is always given isLast = false, whatever its
                    // place in the widget list.
                    val modifier = applyPadding(view, widgetModifier)
                    // An item click opens the item's deep link.
                    SmallRecoWidget(
                        modifier = modifier,
                        isLast = false,
                        homeItem = view,
                        onClick = { onNavigateLink(it.deepLink) }
                    )
                }
            }

            is HorizontalImageWidgetView -> {
                if (view.isLoading) {
                    // The placeholder receives onViewVisible directly and gets the same
                    // applyPadding insets as the loaded image row below.
                    HorizontalImageLoadingWidget(
                        modifier = applyPadding(view, widgetModifier),
                        view = view,
                        onViewVisible = onViewVisible
                    )
                } else {
                    val modifier = applyPadding(view, widgetModifier)
                    // A click opens the widget's deep link.
                    HorizontalImageWidget(
                        modifier = modifier,
                        horizontalImageWidgetView = view,
                        onClick = { onNavigateLink(it.deepLink) },
                    )
                }
            }

            is TitleSubtitleWidgetView -> {
                if (view.isLoading) {
                    // The placeholder uses the unpadded base modifier, while the loaded title
                    // below is padded.
                    TitleSubtitleLoadingWidget(
                        modifier = widgetModifier,
                        view = view,
                        onViewVisible = onViewVisible
                    )
                } else {
                    val modifier = applyPadding(view, widgetModifier)
                    TitleSubtitleWidget(
                        modifier = modifier,
                        view = view
                    )
                }
            }

            is SingleItemWidgetView -> {
                if (view.isLoading) {
                    // As with the circle thumbnail, the visibility callback is bound to this
                    // view's widgetId.
                    SingleItemLoadingWidget(
                        modifier = applyPadding(view, widgetModifier),
                        singleItemWidgetView = view,
                        function = { onViewVisible(view.widgetId) }
                    )
                } else {
                    val modifier = applyPadding(view, widgetModifier)
                    // Keyed on the whole state and passed as onAddToCart. The current cart id
                    // reaches the widget separately through cartItems.
                    val wishlistAction =
                        remember(state, onNavigateLink, onAction, view, screenWidthDp) {
                            CartItemClickHandler(state, onNavigateLink, onAction, view, screenWidthDp)
                        }
                    // Takes both navigation callbacks and is passed as onLinkClick. Item taps go
                    // straight to onNavigateLink, and a null item yields a null link.
                    val deepLinkAction =
                        remember(onNavigateLink, onProductNavigate) {
                            ProductSelectionHandler(onNavigateLink, onProductNavigate)
                        }
                    // Passed as onIndexClick and keyed on view, so each single-item view gets its
                    // own analytics handler.
                    val impressionAction =
                        remember(onHorizontalListHorizontalScroll, eventData, screenWidthDp, view) {
                            WidgetItemClickHandler(onHorizontalListHorizontalScroll, eventData, screenWidthDp, view)
                        }
                    // A product click opens the product's deep link.
                    SingleItemWidget(
                        modifier = modifier,
                        singleItemWidgetView = view,
                        onItemClick = { onNavigateLink(it?.deepLink) },
                        onAddToCart = wishlistAction,
                        cartItems = currentCartId,
                        onLinkClick = deepLinkAction,
                        onIndexClick = impressionAction
                    )
                }
            }
        }
    }
}
