/*
 * Connects SearchScreen to a Hilt-provided HomeViewModel: the view model's UI state is collected
 * and passed down, and the screen's callbacks become navigation, analytics dispatch and view-model
 * work. Analytics events are routed by type to the view model's analytics helpers or repository,
 * and the widget and feature impression events also update highlighting for the seen item. Search
 * actions launch coroutines in the view model's scope, so refreshes, async widget loads and cart
 * updates run beyond the current composition and are cancelled with the view model.
 */
package app.reco.ui

import analytics.AnalyticsEvent.AdWordsRemarketingEvent
import analytics.AnalyticsEvent.AtcEvent
import analytics.AnalyticsEvent.ActivityResponseEvent
import analytics.AnalyticsEvent.ClickStreamEvent
import analytics.AnalyticsEvent.CleverTapEvent
import analytics.AnalyticsEvent.CoverWidgetItemImpression
import analytics.AnalyticsEvent.EnhancedEcommerceTransactionEvent
import analytics.AnalyticsEvent.FacebookPurchaseEvent
import analytics.AnalyticsEvent.FeatureClickEvent
import analytics.AnalyticsEvent.FeatureImpressionEvent
import analytics.AnalyticsEvent.GoogleTransactionEvent
import analytics.AnalyticsEvent.HomeTabFeatureImpressionEvent
import analytics.AnalyticsEvent.InteractionEvent
import analytics.AnalyticsEvent.PurchaseEventOnBranch
import analytics.AnalyticsEvent.RecentSearchClickEvent
import analytics.AnalyticsEvent.WidgetClickEvent
import analytics.AnalyticsEvent.WidgetImpressionEvent
import analytics.toSearchAnalyticsEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import app.search.ui.SearchAction
import app.helpers.DeepLinkNavigator
import kotlinx.coroutines.launch

/**
 * Stateful composable that wires SearchScreen with its ViewModel.
 */
@Composable
fun SearchScreenHost(
    onBack: () -> Unit
) {
    // The instance comes from the current ViewModelStoreOwner, so the same view model survives
    // recomposition.
    val viewModel: HomeViewModel = hiltViewModel()
    // Collection pauses while the lifecycle is below STARTED; each new state value recomposes this
    // host.
    val viewState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Each callback is remembered against what it captures, so SearchScreen receives stable
    // lambdas until the context or view model changes.
    SearchScreen(
        uiEvents = viewModel.eventFlow,
        state = viewState,
        onNavigate = remember(context) {
            { deeplink ->
                DeepLinkNavigator.navigate(context, deeplink)
            }
        },
        onEvent = remember(viewModel) {
            { event ->
                when (event) {
                    is InteractionEvent -> viewModel.analytics.trackInteraction(event)
                    is ClickStreamEvent -> {
                        // Click-stream events are converted to a search analytics event and sent
                        // directly through the global tracker under the CLICK_STREAM name,
                        // bypassing the view model's analytics helper.
                        val searchEvent = event.toSearchAnalyticsEvent()
                        com.zalvilix.analytics.AnalyticsTracker.dispatchEvent(viewModel.application, searchEvent, "CLICK_STREAM")
                    }
                    is FeatureClickEvent -> viewModel.analytics.trackFeatureClick(event)
                    is WidgetClickEvent -> viewModel.analytics.trackWidgetClick(event)
                    is WidgetImpressionEvent -> {
                        // Widget impressions go to the repository's notification dispatch, then
                        // highlighting is updated with the impressed widget and item index.
                        viewModel.analytics.analyticsRepository.dispatchNotificationEvent(event)
                        viewModel.manageHighlighting(event.widget, event.itemIndex)
                    }
                    is FeatureImpressionEvent -> {
                        viewModel.analytics.trackFeatureImpression(event)
                        viewModel.manageHighlighting(event.widget, event.itemIndex)
                    }
                    is HomeTabFeatureImpressionEvent -> {
                        // Home-tab impressions unwrap the inner feature impression and, unlike the
                        // two cases above, do not touch highlighting.
                        viewModel.analytics.trackFeatureImpression(event.featureImpression)
                    }
                    is RecentSearchClickEvent -> {
                        // Recent-search clicks skip the tracking helpers and go straight to the
                        // repository's search dispatch.
                        viewModel.analytics.analyticsRepository.dispatchSearchEvent(event)
                    }
                    is AtcEvent -> {
                        // Not handled on this screen
                    }
                    is CleverTapEvent, is FacebookPurchaseEvent, is AdWordsRemarketingEvent,
                    is ActivityResponseEvent, is CoverWidgetItemImpression,
                    is GoogleTransactionEvent, is EnhancedEcommerceTransactionEvent,
                    is PurchaseEventOnBranch -> {
                        // Not handled on this screen
                    }
                }
            }
        },
        onAction = remember(viewModel) {
            { action ->
                when (action) {
                    is SearchAction.Refresh -> {
                        viewModel.viewModelScope.launch {
                            viewModel.fetchData(showLoading = action.showLoading)
                        }
                    }
                    is SearchAction.LoadAsync -> {
                        // The widget is looked up in the view model's current state value at the
                        // moment of the action, not in the composed snapshot.
                        viewModel.uiState.value.widgets?.let { widgets ->
                            if (widgets.isNotEmpty()) {
                                val position = widgets.indexOfFirst { it.widgetId == action.widgetId }
                                // indexOfFirst returns -1 when no widget has the requested id, in
                                // which case no fetch starts.
                                if (position != -1 && position < widgets.size) {
                                    viewModel.viewModelScope.launch {
                                        viewModel.fetchWidgetAsync(widgets[position], position)
                                    }
                                }
                            }
                        }
                    }
                    is SearchAction.AddToCart -> {
                        viewModel.viewModelScope.launch {
                            // Positions are sent as one-based strings, so featurePosition 0 and
                            // itemPosition 2 become "1" and "3"; a null position yields "null",
                            // since toString is called on the nullable sum.
                            viewModel.addToCart(
                                action.recoItemUi,
                                action.widgetView,
                                (action.featurePosition?.plus(1)).toString(),
                                (action.itemPosition?.plus(1)).toString()
                            )
                        }
                    }
                    // DefaultAction only reloads the cart via getCartAfterUpdate, with no other
                    // state change here.
                    SearchAction.DefaultAction -> {
                        viewModel.viewModelScope.launch {
                            viewModel.getCartAfterUpdate()
                        }
                    }
                }
            }
        },
        onProductNavigate = remember(context) {
            { productId ->
                DeepLinkNavigator.navigate(context, "shop.example://product?type_id=$productId")
            }
        },
        onScrollStarted = null,
        onBack = onBack
    )
}
