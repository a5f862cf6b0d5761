/*
 * Holds the thank-you page state in a MutableStateFlow and exposes it as a StateFlow whose first
 * collection launches the page load once. One-off effects go to the screen through a channel that
 * the UI reads as a flow. The widget helpers never change a widget in place: they rebuild the
 * widget list with data-class copies and write the new list back into the same state. Analytics
 * calls go to eventTracker, and page views first hand their page data to the screen as an effect.
 */
package app.thankyou4

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvilix.purplle.Hilt_PurplleAndroidApplication
import com.zalvilix.purplle.R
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
import analytics.AnalyticsEvent.PageViewEvent
import analytics.AnalyticsEvent.InteractionEvent
import app.query.AsyncUrlFetcher
import app.thankyou.usecase.ClearThankYouUseCase
import app.thankyou.usecase.LoadThankYouUseCase
import app.thankyou.usecase.ShareThankYouUseCase
import app.thankyou.usecase.GetThankYouUseCase
import ui.model.RecoItemUi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.core2.CartManager
import app.listeners.SelectionListener
import events.ThankYouEffect
import events.ThankYouUiState
import analytics4.AnalyticsTracker
import app.store.RepositoryHolder
import app.store.RepositoryHolderAlt

/**
 * savedStateHandle is a plain constructor argument, not a property. It is read once, when orderId
 * is initialised.
 */
class ThankYouViewModel(
    val application: Hilt_PurplleAndroidApplication,
    val repository: ClearThankYouUseCase,
    val cartRepository: LoadThankYouUseCase,
    val analyticsRepository: ShareThankYouUseCase,
    val networkRepository: GetThankYouUseCase,
    val preferenceManager: SelectionListener,
    val eventTracker: AnalyticsTracker,
    val widgetRepository: AsyncUrlFetcher,
    val sessionRepository: RepositoryHolder,
    val userRepository: RepositoryHolderAlt,
    val userDataSingleton: CartManager, savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * The key is taken from a string resource rather than a literal. The value is null when the
     * saved state holds no entry under that key.
     */
    val orderId: String? =
        savedStateHandle.get<String>(application.getString(R.string.order_id))
    /**
     * The single writable source of page state. Every mutator in this class writes here, and
     * uiStateFlow reads from it.
     */
    val uiState = MutableStateFlow(ThankYouUiState())
    /**
     * WhileSubscribed(5_000) keeps the upstream alive for five seconds after the last collector
     * leaves, so a quick configuration change does not restart it. Collectors see a fresh
     * ThankYouUiState until the upstream emits.
     */
    val uiStateFlow: StateFlow<ThankYouUiState> = uiState
        .onStart {
            // onStart runs on every restart of sharing; the page is loaded once, when the flag
            // first moves from false to true.
            if (!isLoading) {
                // The load runs in viewModelScope, so it is cancelled when the view model is
                // cleared. launch only schedules the work, so the flag is already set before the
                // load starts running.
                viewModelScope.launch { RetryLoadLambda(this@ThankYouViewModel)() }
                isLoading = true
            }
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            ThankYouUiState()
        )

    /**
     * A default Channel is a rendezvous channel, so send suspends until a collector takes the
     * effect. receiveAsFlow hands each effect to one collector only.
     */
    val eventChannel = Channel<ThankYouEffect>()
    val events = eventChannel.receiveAsFlow()

    /**
     * trackThankYouEvent takes its own pageName parameter, which shadows this field inside that
     * method.
     */
    var pageName: String = "thank_you_page"
    var sourceScreen: String? = null
    /**
     * Guards the one-time load in uiStateFlow's onStart. In this class it is only ever set to
     * true.
     */
    var isLoading = false

    /**
     * The effect is sent first, and because send suspends until the effect is received, the page
     * view is tracked only after the screen has taken its page data.
     */
    suspend fun sendWidgetEvent(event: PageViewEvent) {
        eventChannel.send(
            ThankYouEffect.SetPageData(
                pageTitle = event.pageTitle,
                pageType = event.pageType,
                pageTypeValue = event.pageTypeValue
            )
        )
        // Tracking runs on the main dispatcher whatever dispatcher the caller is on.
        withContext(Dispatchers.Main) {
            eventTracker.trackPageView(event)
        }
    }


    /**
     * Only these three types are reset to inactive; every other widget is returned unchanged.
     */
    fun resetWidgetStyle(widget: WidgetView): WidgetView = when (widget) {
        is FullSliderWidgetView -> widget.copy(isActive = false)
        is RecoWidgetView -> widget.copy(isActive = false)
        is ThumbnailWidgetView -> widget.copy(isActive = false)
        else -> widget
    }

    /**
     * The same three types as resetWidgetStyle. With isSelected set to false it gives the same
     * result as resetWidgetStyle.
     */
    fun setWidgetSelected(widget: WidgetView, isSelected: Boolean): WidgetView = when (widget) {
        is FullSliderWidgetView -> widget.copy(isActive = isSelected)
        is RecoWidgetView -> widget.copy(isActive = isSelected)
        is ThumbnailWidgetView -> widget.copy(isActive = isSelected)
        else -> widget
    }

    /**
     * Finds the widget by widgetId, then the product inside it by id, and stores the passed item
     * carrying the two flags. For example, item id 7 with showRating true in a RecoWidgetView
     * holding ids 3, 7 and 9 replaces only the middle entry.
     */
    fun updateWidgetItem(
        item: RecoItemUi,
        widget: WidgetView?,
        showRating: Boolean,
        showAtc: Boolean
    ) {
        // update may run this lambda more than once when writes race, so every change is built
        // from current and nothing outside it is mutated.
        uiState.update { current ->
            val updatedThankYouWidgets = current.thankYouWidgets?.toMutableList() ?: return@update current
            val index = updatedThankYouWidgets.indexOfFirst {
                // A null widget is compared against a null widgetId, not skipped.
                it is WidgetView && it.widgetId == widget?.widgetId
            }

            if (index != -1) {
                val thankYouItem = updatedThankYouWidgets[index]
                when (thankYouItem) {
                    is RecoWidgetView -> {
                        val updatedItems = thankYouItem.recoItems.toMutableList()
                        // Despite its name, productId holds a position in the list, or -1 when no
                        // item has that id.
                        val productId = updatedItems.indexOfFirst { it.id == item.id }

                        if (productId != -1) {
                            // The passed item replaces the stored one as a whole. Any field that
                            // differs between the two, not just the two flags, takes the passed
                            // item's value.
                            updatedItems[productId] = item.copy(showRating = showRating, showATC = showAtc)
                            updatedThankYouWidgets[index] = thankYouItem.copy(recoItems = updatedItems)

                            current.copy(thankYouWidgets = updatedThankYouWidgets)
                        } else current
                    }

                    is SingleItemWidgetView -> {
                        // A SingleItemWidgetView with no items leaves the state unchanged.
                        val updatedItems = thankYouItem.itemsUi?.toMutableList() ?: return@update current
                        val productId = updatedItems.indexOfFirst { it.id == item.id }

                        if (productId != -1) {
                            updatedItems[productId] = item.copy(showRating = showRating, showATC = showAtc)
                            updatedThankYouWidgets[index] = thankYouItem.copy(itemsUi = updatedItems)

                            current.copy(thankYouWidgets = updatedThankYouWidgets)
                        } else current
                    }

                    else -> current
                }
            } else current
        }

    }

    /**
     * An index outside the list still writes the list back, unchanged. For example, index 5 on
     * three widgets stores the same three widgets. A null widget list is stored as an empty list.
     */
    fun replaceThankYouView(index: Int, newWidget: WidgetView) {
        val updatedPdp = uiState.value.thankYouWidgets?.toMutableList()?.apply {
            if (index in indices) {
                this[index] = newWidget
            }
        }?.toList() ?: emptyList()

        uiState.update {
            it.copy(thankYouWidgets = updatedPdp)
        }
    }

    /**
     * Maps the arguments onto the event: viewType becomes type, actionType becomes subtype and
     * widgetTitle becomes value.
     */
    fun trackThankYouEvent(pageName: String, viewType: String, actionType: String, position: String, widgetTitle: String) {
        // xId is always empty and pageTypeValue is always "default" for these events.
        val interactionEvent = InteractionEvent(
            pageType = pageName,
            type = viewType,
            subtype = actionType,
            position = position,
            value = widgetTitle,
            xId = "",
            pageTypeValue = "default"
        )
        eventTracker.trackInteraction(interactionEvent)
    }

    /**
     * Changes only widgets whose widgetId matches. It sets eventFired to true for the entry at
     * position and never clears it on other entries. For example, position 2 in a 4-item widget
     * marks index 2, and indices 0, 1 and 3 keep their earlier flags. A position outside the items
     * changes nothing.
     */
    fun selectWidgetItem(widget: WidgetView?, position: Int) {
        // With no widget list, nothing is written to the state.
        val currentWidgets = uiState.value.thankYouWidgets ?: return

        // Widgets that do not match are passed through as the same objects. Only matching widgets
        // are rebuilt.
        val updatedWidgets = currentWidgets.map { thankYourWidget ->

            if (thankYourWidget !is WidgetView || thankYourWidget.widgetId != widget?.widgetId) return@map thankYourWidget

            // Cover, HorizontalImage and TitleSubtitle widgets carry one flag on the widget
            // itself, so they are marked whatever position is passed.
            when (thankYourWidget) {

                is FullSliderWidgetView -> {
                    val updatedItems = thankYourWidget.banners.toMutableList()
                    // The loop matches at most one index, the one equal to position. A negative or
                    // too-large position matches none.
                    updatedItems.indices.forEach { index ->
                        if (position == index)
                            updatedItems[index] = updatedItems[index].copy(eventFired = true)
                    }
                    thankYourWidget.copy(banners = updatedItems)
                }

                is RecoWidgetView -> {
                    val updatedItems = thankYourWidget.recoItems.toMutableList()
                    updatedItems.indices.forEach { index ->
                        if (position == index)
                            updatedItems[index] = updatedItems[index].copy(eventFired = true)
                    }
                    thankYourWidget.copy(recoItems = updatedItems)
                }

                is ImageGridWidgetView -> {
                    // A null grid list stays null, and the copy keeps it null.
                    val updatedItems = thankYourWidget.gridItemUis?.toMutableList()
                    updatedItems?.indices?.forEach { index ->
                        if (position == index)
                            updatedItems[index] = updatedItems[index].copy(eventFired = true)
                    }
                    thankYourWidget.copy(gridItemUis = updatedItems)
                }

                is ThumbnailWidgetView -> {
                    // A null thumbnail list stays null, and the copy keeps it null.
                    val updatedItems = thankYourWidget.thumbnails?.toMutableList()
                    updatedItems?.indices?.forEach { index ->
                        if (position == index)
                            updatedItems[index] = updatedItems[index].copy(eventFired = true)
                    }
                    thankYourWidget.copy(thumbnails = updatedItems)
                }

                is CoverWidgetView -> thankYourWidget.copy(eventFired = true)

                is HorizontalImageWidgetView -> thankYourWidget.copy(eventFired = true)

                is LargeRecoWidgetView -> {
                    // As in the other list branches, only the entry at position is marked.
                    val updatedItems = thankYourWidget.itemsUi?.toMutableList()
                    updatedItems?.indices?.forEach { index ->
                        if (position == index)
                            updatedItems[index] = updatedItems[index].copy(eventFired = true)
                    }
                    thankYourWidget.copy(itemsUi = updatedItems)
                }

                is SingleItemWidgetView -> {
                    val updatedItems = thankYourWidget.itemsUi?.toMutableList()
                    updatedItems?.indices?.forEach { index ->
                        if (position == index)
                            updatedItems[index] = updatedItems[index].copy(eventFired = true)
                    }
                    thankYourWidget.copy(itemsUi = updatedItems ?: thankYourWidget.itemsUi)
                }

                is SmallRecoWidgetView -> {
                    // Same handling as LargeRecoWidgetView: a null itemsUi list stays null.
                    val updatedItems = thankYourWidget.itemsUi?.toMutableList()
                    updatedItems?.indices?.forEach { index ->
                        if (position == index)
                            updatedItems[index] = updatedItems[index].copy(eventFired = true)
                    }
                    thankYourWidget.copy(itemsUi = updatedItems)
                }

                is TitleSubtitleWidgetView -> thankYourWidget.copy(evenFired = true)
            }
        }

        // The whole widget list, built from the value read at the start of this method, replaces
        // whatever list the state holds at this moment.
        uiState.update {
            it.copy(thankYouWidgets = updatedWidgets)
        }
    }

}
