/*
 * Hosts the widget screen: it gets the Hilt HomeViewModel, collects its UI state in a
 * lifecycle-aware way, and passes that state, the view model's event flow and four callbacks to
 * BriviDexScreen. User intents become view model calls or helper objects, and the helpers run in
 * the view model's coroutine scope. Analytics events go to the view model's mapper or to
 * dispatchers. Cover-widget item impressions also rewrite the first widget in the mutable UI state
 * so that the seen item is flagged. The navigation callbacks are remembered per Context.
 */
@file:JvmName("BriviDexHostKt")

package brividex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import analytics.AnalyticsEvent
import analytics.toPageEvent
import analytics.toSearchAnalyticsEvent
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.domain.models.CoverWidgetView
import com.zalvilix.purplle.domain.models.ImageGridWidgetView
import com.zalvilix.purplle.domain.models.ThumbnailWidgetView
import app.brividex.BriviDexIntent
import home.events.HomeAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.cart.AddToCartFlowCollector
import app.cart.AsyncWidgetLoader
import app.cart.HomeViewModel
import app.cart.ListingStarter
import com.zalvilix.purplle.model.video.ProductItem

@Composable
fun BriviDexHost(
    navController: NavController,
    onMainActivityEvents: Flow<HomeAction>
) {
    // Resolved from the current ViewModelStoreOwner, so recompositions reuse the same instance and
    // its state.
    val viewModel: HomeViewModel = hiltViewModel()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val uiEvents = viewModel.eventFlow
    val context = LocalContext.current

    val onAction: (BriviDexIntent) -> Unit = { intent ->
        when (intent) {
            is BriviDexIntent.Refresh -> ListingStarter(viewModel).start()
            BriviDexIntent.Dismiss -> viewModel.loadWidgets()
            BriviDexIntent.Retry -> viewModel.observeWidgets()
            // A resumed screen counts as a page view again, once the page's event data has loaded.
            is BriviDexIntent.ScreenResumed -> intent.eventData?.toPageEvent()?.let(viewModel.mapper::trackPageView)
            is BriviDexIntent.LoadAsync -> {
                // Reads the state flow's current value instead of the collected uiState, so it
                // sees the newest list even before recomposition.
                val widgets = viewModel.uiState.value.widgets
                if (!widgets.isNullOrEmpty()) {
                    // The loader gets the widget's index in the list. For example, a widgetId
                    // matching the third widget gives position 2. An unknown id gives -1, and
                    // nothing is loaded.
                    val position = widgets.indexOfFirst { it.widgetId == intent.widgetId }
                    if (position != -1 && position < widgets.size) {
                        val widget = widgets[position]
                        // Launched in viewModelScope, so the load is tied to the view model's
                        // lifetime rather than to this composition.
                        viewModel.viewModelScope.launch {
                            AsyncWidgetLoader(widget, viewModel, position).load()
                        }
                    }
                }
            }

            is BriviDexIntent.AddToCart -> {
                // Positions become 1-based strings, so 0 becomes "1". A null position is rendered
                // by the string template as the text "null".
                val featurePosition = "${intent.featurePosition?.plus(1)}"
                val itemPosition = "${intent.itemPosition?.plus(1)}"
                viewModel.viewModelScope.launch {
                    // If the intent has no widgetView, the coroutine returns at once and addToCart
                    // is never called.
                    AddToCartFlowCollector(
                        viewModel,
                        intent.recoItemUi,
                        intent.widgetView ?: return@launch,
                        featurePosition,
                        itemPosition
                    ).addToCart()
                }
            }
        }
    }
    val onEvent: (AnalyticsEvent) -> Unit = { event ->
        val mapper = viewModel.mapper
        when (event) {
            is AnalyticsEvent.InteractionEvent -> mapper.trackInteraction(event)
            is AnalyticsEvent.FeatureClickEvent -> mapper.trackFeatureClick(event)
            is AnalyticsEvent.FeatureImpressionEvent -> {
                mapper.trackFeatureImpression(event)
                // After tracking, the widget and item index are passed to selectItem.
                viewModel.selectItem(event.widget, event.itemIndex)
            }

            is AnalyticsEvent.CoverWidgetItemImpression -> {
                mapper.trackFeatureImpression(event.featureImpression)
                val position = event.itemPosition
                val currentState = viewModel._uiState.value
                val currentWidgets = currentState.widgets
                val topWidget = currentWidgets?.firstOrNull()
                // Only a real cover widget at the top of the list is updated. A missing list, a
                // non-cover first widget or the "dummy_cover_image_widget" view type leaves the
                // state untouched.
                if (currentWidgets != null && topWidget is CoverWidgetView && topWidget.viewType != "dummy_cover_image_widget") {
                    // The check above guarantees that this cast succeeds.
                    val coverWidget = currentWidgets.firstOrNull() as CoverWidgetView
                    // Mark the impressed item of the top cover widget as visible
                    val updatedWidgets =
                        currentWidgets.mapIndexed { idx, w ->
                            if (idx == 0) {
                                // Only image-grid and thumbnail inner widgets carry per-item
                                // eventFired flags, and any other inner type is kept as is. For
                                // example, position 2 flags the third item. A position outside the
                                // list matches no index, so no item changes.
                                when (val widget = coverWidget.widget) {
                                    is ImageGridWidgetView -> coverWidget.copy(
                                        widget = widget.copy(
                                            gridItemUis = widget.gridItemUis?.mapIndexed { i, item ->
                                                if (i == position) item.copy(
                                                    eventFired = true
                                                ) else item
                                            })
                                    )

                                    is ThumbnailWidgetView -> coverWidget.copy(
                                        widget = widget.copy(
                                            thumbnails = widget.thumbnails?.mapIndexed { i, item ->
                                                if (i == position) item.copy(
                                                    eventFired = true
                                                ) else item
                                            })
                                    )

                                    else -> w
                                }
                            } else w
                        }
                    // The new list goes back into the mutable state, reaches uiState and
                    // recomposes the screen with the flagged item.
                    viewModel._uiState.update {
                        it.copy(
                            widgets = updatedWidgets
                        )
                    }
                }
            }

            is AnalyticsEvent.WidgetClickEvent -> mapper.trackWidgetClick(event)
            is AnalyticsEvent.WidgetImpressionEvent -> {
                // Widget impressions are sent straight through the mapper's analyticsRepository as
                // a notification event, not through a mapper track method.
                mapper.analyticsRepository.dispatchNotificationEvent(event)
                viewModel.selectItem(event.widget, event.itemIndex)
            }

            is AnalyticsEvent.RecentSearchClickEvent, is AnalyticsEvent.HomeTabFeatureImpressionEvent, is AnalyticsEvent.CleverTapEvent, is AnalyticsEvent.AdWordsRemarketingEvent,
            is AnalyticsEvent.EnhancedEcommerceTransactionEvent, is AnalyticsEvent.GoogleTransactionEvent, is AnalyticsEvent.FacebookPurchaseEvent,
            is AnalyticsEvent.PurchaseEventOnBranch, is AnalyticsEvent.ActivityResponseEvent, is AnalyticsEvent.AtcEvent,
                -> Unit

            is AnalyticsEvent.ClickStreamEvent -> {
                // Click-stream events are converted to the search analytics form and dispatched
                // with the application context under the "CLICK_STREAM" tag.
                val clickStreamEvent = event.toSearchAnalyticsEvent()
                AnalyticsTracker.dispatchEvent(viewModel.application, clickStreamEvent, "CLICK_STREAM")
            }
        }

    }
    // remember(context) keeps one lambda instance while the Context stays the same. Each call
    // still builds a new action object.
    val onNavigate: (String) -> Unit = remember(context) { { OpenUrlAction(context).invoke(it) } }
    val onProductNavigate: (ProductItem) -> Unit = remember(context) { { OpenProductAction(context).invoke(it) } }

    BriviDexScreen(
        navController = navController,
        state = uiState,
        uiEvents = uiEvents,
        onAction = onAction,
        onEvent = onEvent,
        onNavigate = onNavigate,
        onMainActivityEvents = onMainActivityEvents,
        onProductNavigate = onProductNavigate,
    )
}
