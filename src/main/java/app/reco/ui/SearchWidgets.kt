/*
 * Renders one search-page widget by choosing a composable from the runtime subtype of the given
 * WidgetView. It shows a loading placeholder while the view reports isLoading and the real widget
 * afterwards. Inactive views produce no UI. Clicks become deep-link strings for onProductClick or
 * RecoItemUi values for onProductNavigate, and several widget types also report clicks and
 * impressions through onEvent with the caller's eventData and position.
 */
package app.reco.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.home.components.HorizontalImageWidget
import app.home.components.LargeRecoWidget
import app.home.components.SmallRecoWidget
import app.home.components.SingleItemWidget
import app.home.components.ThumbnailSliderWidget
import app.home.components.CircularThumbnailWidget
import app.home.components.RecoSliderWidget
import app.home.components.TitleSubtitleWidget
import app.imagegrid.ImageGridWidget
import app.loading.FullSliderLoadingWidget
import app.loading.CircularThumbnailLoadingWidget
import app.loading.ThumbnailSliderLoadingWidget
import app.loading.SmallRecoLoadingWidget
import app.loading.SingleItemLoadingWidget
import app.loading.HorizontalImageLoadingWidget
import app.loading.TitleSubtitleLoadingWidget
import app.loading.imageGridLoadingWidget
import app.loading.largeRecoLoadingWidget
import app.loading.RecoWidgetLoading
import app.ui.widgets.FullSliderBanner
import app.search.ui.SearchAction
import app.search.ui.SearchUiState
import app.helpers.imageGridPadding
import brividex.applyPadding
import theme.getSize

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
import ui.model.RecoItemUi

/**
 * onProductClick and onEvent are nullable, so when either is null the matching clicks or events
 * are dropped, while navigation through onProductNavigate still works. onEvent receives the
 * caller's position, the item position reported by the child widget, and either this view
 * (impressions) or null (clicks).
 */
@Composable
fun SearchWidgets(
    state: SearchUiState,
    view: WidgetView,
    onViewVisible: (String) -> Unit,
    onAction: (SearchAction) -> Unit,
    onProductClick: ((String) -> Unit)?,
    onVisibilityChanged: (RecoWidgetView) -> Unit = {},
    position : Int,
    onEvent: ((EventData?, Int, Int, WidgetView?) -> Unit)?,
    eventData: EventData?,
    textSize: Float = MaterialTheme.getSize().textSize,
    onProductNavigate: (RecoItemUi) -> Unit
) {
    // Cart item ids are passed to SingleItemWidget as cartItems.
    val cartItemIds = state.cartItemId
    // One full-width base modifier is shared by all branches. Most branches pass it through
    // applyPadding with the view, while the reco and title-subtitle loading placeholders get it
    // unchanged.
    val modifier = Modifier.fillMaxWidth()
    // A null widget list from state becomes empty, so RecoSliderWidget and imageGridPadding never
    // receive null.
    val widget = state.widgets?: emptyList()
    // A view with isActive false renders nothing, whatever its type or loading state.
    if (view.isActive) {
        // The branch is picked by the view's runtime type; a view matching none of these types
        // renders nothing.
        when (view) {
            is FullSliderWidgetView -> {
                // While isLoading is true only the placeholder is composed; here onViewVisible is
                // handed over as the function itself.
                if (view.isLoading) {
                    FullSliderLoadingWidget(applyPadding(view,modifier),view,onViewVisible)
                } else {
                    // Clicks and impressions both reach onEvent with the same eventData and
                    // position, differing only in the last argument: null for a click, this view
                    // for an impression. A banner with no linkDeeplink still calls onProductClick,
                    // with an empty string.
                    FullSliderBanner(modifier = applyPadding(view,modifier),
                        bannerView = view, onBannerClick = { clickAction, itemPosition ->
                            onProductClick?.invoke(clickAction.linkDeeplink.orEmpty())
                            onEvent?.invoke(eventData, position, itemPosition, null)
                        }, triggerEvent = { _, itemPosition ->
                            onEvent?.invoke(eventData, position, itemPosition, view)
                        }
                    )
                }
            }

            is CoverWidgetView -> {
                when (view.viewType) {
                    "dummy_cover_image_widget" -> {

                    }
                }
            }

            is ThumbnailWidgetView -> {
                // The style must equal "circle" exactly; any other value, including a different
                // letter case or null, falls through to the slider layout.
                if (view.styleType == "circle") {
                    if (view.isLoading) {
                        // Here onViewVisible is wrapped in a lambda that supplies view.widgetId
                        // itself, unlike the slider placeholder, which receives onViewVisible
                        // directly.
                        CircularThumbnailLoadingWidget(applyPadding(view,modifier),view) { onViewVisible(view.widgetId) }
                    } else {
                        // A tap sends the deepLink, or an empty string, to onProductClick and then
                        // logs a click event with null as the view; impressions log with this
                        // view.
                        CircularThumbnailWidget(
                            applyPadding(view,modifier),view, featureImpression = { _, itemPosition ->
                                onEvent?.invoke(eventData, position, itemPosition, view)
                            },
                            widgetClick = { clickAction, itemPosition ->
                                onProductClick?.invoke(clickAction.deepLink.orEmpty())
                                onEvent?.invoke(eventData, position, itemPosition, null)
                            })
                    }
                } else {
                    if (view.isLoading) {
                        ThumbnailSliderLoadingWidget(applyPadding(view,modifier),view,onViewVisible)
                    } else {
                        // Same click and impression routing as the circular layout.
                        ThumbnailSliderWidget(
                            applyPadding(view,modifier),view, featureImpression = { _, itemPosition ->
                                onEvent?.invoke(eventData, position, itemPosition, view)
                            },
                            widgetClick = { clickAction, itemPosition ->
                                onProductClick?.invoke(clickAction.deepLink.orEmpty())
                                onEvent?.invoke(eventData, position, itemPosition, null)
                            })
                    }
                }
            }

            is RecoWidgetView -> {
                if (view.isLoading) {
                    // This placeholder gets the base modifier without applyPadding.
                    RecoWidgetLoading(modifier,view, onViewVisible)
                } else {
                    // A product tap navigates with the RecoItemUi itself instead of a deep link.
                    // The event index is looked up in view.recoItems rather than taken from the
                    // widget's position argument, so for a null product or one not in that list
                    // indexOf yields -1 and the event fires with -1. The full widget list is
                    // passed as widgetViewList.
                    RecoSliderWidget(
                        modifier = applyPadding(view,modifier),
                        recoWidgetView = view,
                        productClick = { product, _ ->
                            product?.let { onProductNavigate(it) }
                            onEvent?.invoke(eventData, position, view.recoItems.indexOf(product), null)
                        },
                        onSetTrackerForViewAll = { },
                        widgetViewList = widget,
                        setWishlistClickEvent = { _, _ -> },
                        onSetTrackerForImpression = { _, itemPosition ->
                            onEvent?.invoke(eventData, position, itemPosition, view)
                        }
                    )
                }
            }

            is ImageGridWidgetView -> {
                // Grid padding comes from the whole widget list, this widget's position and the
                // view's own padding values instead of applyPadding. The same value is used for
                // the placeholder and the loaded grid, so spacing stays the same when loading
                // ends.
                val paddingValues = widget.imageGridPadding(position, view.getPaddingValues())
                if (view.isLoading) {
                    imageGridLoadingWidget(
                        modifier = modifier.padding(paddingValues),
                        imageGridWidgetView = view,
                        onViewVisible = onViewVisible
                    )
                } else {
                    // Routing matches the slider widgets: deepLink to onProductClick, then onEvent
                    // with null for clicks and with this view for impressions.
                    ImageGridWidget(
                        modifier = modifier.padding(paddingValues),
                        imageGridWidgetView = view,
                        widgetClick = { clickAction, itemPosition ->
                            onProductClick?.invoke(clickAction.deepLink.orEmpty())
                            onEvent?.invoke(eventData, position, itemPosition, null)
                        },
                        impression = { _, itemPosition ->
                            onEvent?.invoke(eventData, position, itemPosition, view)
                        }
                    )
                }
            }

            is LargeRecoWidgetView -> {
                if (view.isLoading) {
                    largeRecoLoadingWidget(applyPadding(view,modifier),view,onViewVisible)
                } else {
                    // The clicked value is cast to RecoItemUi before reading deepLink, so
                    // LargeRecoWidget must pass that type here; any other type throws
                    // ClassCastException. No onEvent call is made for this widget.
                    LargeRecoWidget(
                        modifier = applyPadding(view,modifier),
                        view = view,
                        atcClick = {
                        },
                        productClick = { clickAction -> onProductClick?.invoke((clickAction as RecoItemUi).deepLink.orEmpty()) },
                    )
                }
            }

            is SmallRecoWidgetView -> {
                if (view.isLoading) {
                    SmallRecoLoadingWidget(applyPadding(view,modifier),view,onViewVisible)
                } else {
                    // Only navigation is wired here: taps send the item's deepLink, or an empty
                    // string, to onProductClick, and no event is logged.
                    SmallRecoWidget(
                        applyPadding(view,modifier),
                        false,
                        view,
                        onClick = { clickAction -> onProductClick?.invoke(clickAction.deepLink.orEmpty()) }
                    )
                }
            }

            is HorizontalImageWidgetView -> {
                if (view.isLoading) {
                    HorizontalImageLoadingWidget(applyPadding(view,modifier), view, onViewVisible)
                } else {
                    // The trailing lambda handles taps the same way, sending deepLink or an empty
                    // string to onProductClick without logging an event.
                    HorizontalImageWidget(
                        applyPadding(view,modifier),
                        view
                    ) { onProductClick?.invoke(it.deepLink.orEmpty()) }
                }
            }

            is TitleSubtitleWidgetView -> {
                if (view.isLoading) {
                    // The placeholder gets the base modifier without applyPadding, while the
                    // loaded widget below is padded.
                    TitleSubtitleLoadingWidget(
                        modifier = modifier,
                        view = view,
                        onViewVisible = onViewVisible
                    )
                } else {
                    // No callbacks are passed from here, so this widget triggers no navigation or
                    // events through SearchWidgets.
                    TitleSubtitleWidget(
                        applyPadding(view,modifier),
                        view
                    )
                }
            }

            is SingleItemWidgetView -> {
                if (view.isLoading) {
                    // As with the circular thumbnail placeholder, onViewVisible is wrapped to
                    // supply view.widgetId.
                    SingleItemLoadingWidget(applyPadding(view,modifier), view) { onViewVisible(view.widgetId) }
                } else {
                    // Item taps navigate with the RecoItemUi, and a null item does nothing.
                    // Add-to-cart builds a SearchResultClickHandler from state, a link callback,
                    // onAction, the view and position on each tap, then calls the result with the
                    // product and item position. Link clicks ignore their first argument and send
                    // the link to onProductClick.
                    SingleItemWidget(
                        applyPadding(view,modifier),
                        view,
                        onItemClick = { product -> product?.let { onProductNavigate(it) } },
                        onAddToCart = { product, itemPosition ->
                            product?.let { SearchResultClickHandler(state, { link -> onProductClick?.invoke(link) }, onAction, view, position)(it, itemPosition) }
                        },
                        cartItems = cartItemIds,
                        onLinkClick = { _, link -> onProductClick?.invoke(link) }
                    )
                }
            }

        }
    }
}
