/*
 * Holds a widget page's UI state in a StateFlow and one-off sheet effects in a channel, turning UI
 * actions into coroutines on viewModelScope and analytics events into tracker calls. Creating the
 * ViewModel, and each Refresh action, starts two loaders side by side, each handed this instance.
 * The mutable state, the effect channel and the widget helpers are internal rather than private,
 * so they stay reachable from the rest of the module. Impression events both report to the tracker
 * and rewrite widget state, marking the seen item so its flag is set in later state.
 */
package app.flags

import analytics.AnalyticsEvent
import analytics.toSearchAnalyticsEvent
import analytics4.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.query.AsyncUrlFetcher
import app.query.CartUseCase
import app.query.LocationParamsFetcher
import app.store.RepositoryHolder
import pritetra.GalbeNixAction
import pritetra.GalbeNixUiState
import pritetra.CartSheetEvent
import com.zalvilix.purplle.Hilt_PurplleAndroidApplication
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
import device.DeviceInfo
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.model.RecoItemUi.Companion.copy

/**
 * ViewModel holding the widget page state, its one-off effects and analytics dispatch.
 */
class WidgetViewModel(
    internal val application: Hilt_PurplleAndroidApplication,
    internal val widgetRepository: LocationParamsFetcher,
    internal val pageRepository: AsyncUrlFetcher,
    internal val trackingHelper: RepositoryHolder,
    internal val analytics: AnalyticsTracker,
    internal val settings: CartUseCase
) : ViewModel() {

    /**
     * Writes go through update, which retries its lambda when another writer changes the value
     * first, so concurrent loaders do not lose each other's edits.
     */
    internal val mutableState = MutableStateFlow(GalbeNixUiState())
    val state = mutableState.asStateFlow()

    /**
     * Created with default capacity, this is a rendezvous channel: send suspends until a collector
     * of effects takes the event, so senders must run in a coroutine.
     */
    internal val effectChannel = Channel<CartSheetEvent>()
    /**
     * receiveAsFlow hands each event to a single collector, so with two collectors an effect
     * reaches only one of them.
     */
    val effects = effectChannel.receiveAsFlow()

    init {
        // Read once on the main thread and captured by the launched PageLoader coroutine.
        val deviceInfo = DeviceInfo.getInstance(application)

        // The two launches are independent, so the order in which the loaders finish is not fixed.
        viewModelScope.launch {
            PageLoader(
                session = deviceInfo,
                viewModel = this@WidgetViewModel
            ).load()
        }
        viewModelScope.launch {
            ConfigLoader(
                viewModel = this@WidgetViewModel
            ).load()
        }
    }

    /**
     * Returns a copy of [view] with its loading flag cleared.
     */
    internal fun clearWidgetState(view: WidgetView): WidgetView = when (view) {
        is FullSliderWidgetView -> view.copy(isLoading = false)
        is RecoWidgetView -> view.copy(isLoading = false)
        is ImageGridWidgetView -> view.copy(isLoading = false)
        is ThumbnailWidgetView -> view.copy(isLoading = false)
        is LargeRecoWidgetView -> view.copy(isLoading = false)
        is SmallRecoWidgetView -> view.copy(isLoading = false)
        is HorizontalImageWidgetView -> view.copy(isLoading = false)
        is TitleSubtitleWidgetView -> view.copy(isLoading = false)
        is SingleItemWidgetView -> view.copy(isLoading = false)
        else -> view
    }

    // Replaces the widget at the given position when it is within range.
    internal fun replaceWidget(index: Int, updated: WidgetView) {
        mutableState.update { current ->
            current.copy(
                widgets = current.widgets?.toMutableList()?.apply {
                    // An out-of-range index leaves the list as it was, and a null widgets list
                    // stays null; with three widgets, index 5 changes nothing, yet state still
                    // receives a fresh copy.
                    if (index in indices) set(index, updated)
                }
            )
        }
    }

    /**
     * Each branch returns at once; the work runs in viewModelScope and is cancelled when the
     * ViewModel is cleared.
     */
    fun onAction(action: GalbeNixAction) {
        when (action) {
            GalbeNixAction.Refresh -> {
                // Repeats the init sequence, and each Refresh launches a new pair of loaders
                // alongside any still running.
                val deviceInfo = DeviceInfo.getInstance(application)
                viewModelScope.launch {
                    PageLoader(
                        session = deviceInfo,
                        viewModel = this@WidgetViewModel
                    ).load()
                }
                viewModelScope.launch {
                    ConfigLoader(
                        viewModel = this@WidgetViewModel
                    ).load()
                }
            }
            is GalbeNixAction.LoadAsync -> {
                // The widget is looked up by widgetId in the current snapshot; nothing happens
                // while widgets are null.
                val widgets = state.value.widgets ?: return
                val index = widgets.indexOfFirst { it.widgetId == action.widgetId }
                // indexOfFirst gives -1 when no widget has the id, which ends the action.
                if (index == -1 || index >= widgets.size) return
                val widget = widgets[index]
                // The index found above is passed along, so the loader works with the position the
                // widget had when the action arrived.
                viewModelScope.launch {
                    AsyncWidgetLoader(
                        view = widget,
                        viewModel = this@WidgetViewModel,
                        index = index
                    ).load()
                }
            }
            is GalbeNixAction.AddToCart -> {
                viewModelScope.launch {
                    AddToCartAction(
                        viewModel = this@WidgetViewModel,
                        itemId = action.productId
                    ).execute()
                }
            }
            is GalbeNixAction.ShowNotifyMe -> {
                // Launched because EmitEventCoroutine suspends on the rendezvous send until the
                // effect is collected.
                viewModelScope.launch {
                    EmitEventCoroutine(this@WidgetViewModel, action.productId)
                }
            }
        }
    }

    /**
     * Event types listed in the last branch are accepted and ignored here.
     */
    fun onEvent(event: AnalyticsEvent) {
        when (event) {
            is AnalyticsEvent.InteractionEvent -> analytics.trackInteraction(event)
            is AnalyticsEvent.FeatureClickEvent -> analytics.trackFeatureClick(event)
            is AnalyticsEvent.FeatureImpressionEvent -> {
                // Tracking happens first, so the impression is reported even when widgets are null
                // or the event names no widget.
                analytics.trackFeatureImpression(event)
                val currentWidgets = mutableState.value.widgets ?: return
                val widgetId = event.widget?.widgetId ?: return
                // Only the widget whose id matches is rebuilt; for list widgets only the entry at
                // event.itemIndex gets eventFired, so itemIndex 2 on a four-item RecoWidgetView
                // flags just the third item, and an out-of-range index flags none.
                val updatedWidgets = currentWidgets.map { widget ->
                    if (widget.widgetId != widgetId) return@map widget
                    // Used as the map lambda's result, this when must be exhaustive; cover and
                    // horizontal image widgets flag the whole widget, and title-subtitle widgets
                    // stay unchanged.
                    when (widget) {
                        is FullSliderWidgetView -> widget.copy(
                            banners = widget.banners.mapIndexed { index, banner ->
                                if (event.itemIndex == index) banner.copy(eventFired = true) else banner
                            }
                        )
                        is RecoWidgetView -> widget.copy(
                            recoItems = widget.recoItems.mapIndexed { index, item ->
                                if (event.itemIndex == index) item.copy(eventFired = true) else item
                            }
                        )
                        is ImageGridWidgetView -> widget.copy(
                            gridItemUis = widget.gridItemUis?.mapIndexed { index, item ->
                                if (event.itemIndex == index) item.copy(eventFired = true) else item
                            }
                        )
                        is ThumbnailWidgetView -> widget.copy(
                            thumbnails = widget.thumbnails?.mapIndexed { index, item ->
                                if (event.itemIndex == index) item.copy(eventFired = true) else item
                            }
                        )
                        is CoverWidgetView -> widget.copy(eventFired = true)
                        is HorizontalImageWidgetView -> widget.copy(eventFired = true)
                        is LargeRecoWidgetView -> widget.copy(
                            itemsUi = widget.itemsUi?.mapIndexed { index, item ->
                                if (event.itemIndex == index) item.copy(eventFired = true) else item
                            }
                        )
                        is SingleItemWidgetView -> widget.copy(
                            itemsUi = widget.itemsUi.mapIndexed { index, item ->
                                if (event.itemIndex == index) item.copy(eventFired = true) else item
                            }
                        )
                        is SmallRecoWidgetView -> widget.copy(
                            itemsUi = widget.itemsUi?.mapIndexed { index, item ->
                                if (event.itemIndex == index) item.copy(eventFired = true) else item
                            }
                        )
                        is TitleSubtitleWidgetView -> widget
                    }
                }
                // updatedWidgets was built from the snapshot read above, so this sets widgets to
                // that result instead of recomputing from currentState.
                mutableState.update { currentState ->
                    currentState.copy(widgets = updatedWidgets)
                }
            }
            is AnalyticsEvent.WidgetClickEvent -> analytics.trackWidgetClick(event)
            is AnalyticsEvent.ClickStreamEvent -> {
                // Uses the fully qualified com.zalvilix tracker, not the injected analytics,
                // passing the application and the converted event under the "CLICK_STREAM" tag.
                com.zalvilix.analytics.AnalyticsTracker.dispatchEvent(
                    application,
                    event.toSearchAnalyticsEvent(),
                    "CLICK_STREAM"
                )
            }
            is AnalyticsEvent.AtcEvent,
            is AnalyticsEvent.ActivityResponseEvent,
            is AnalyticsEvent.CoverWidgetItemImpression,
            is AnalyticsEvent.HomeTabFeatureImpressionEvent,
            is AnalyticsEvent.RecentSearchClickEvent,
            is AnalyticsEvent.WidgetImpressionEvent,
            is AnalyticsEvent.AdWordsRemarketingEvent,
            is AnalyticsEvent.CleverTapEvent,
            is AnalyticsEvent.EnhancedEcommerceTransactionEvent,
            is AnalyticsEvent.FacebookPurchaseEvent,
            is AnalyticsEvent.GoogleTransactionEvent,
            is AnalyticsEvent.PurchaseEventOnBranch -> Unit
        }
    }
}
