/*
 * Keeps home screen state in a StateFlow of SearchUiState and sends one-off HomeSideEffect events
 * through a channel. On creation it starts three loads, each handed this instance, and the suspend
 * methods at the end pass it to the same kind of helpers. The update methods never change the
 * widgets list in place: they build a copied list with copied data-class widgets or items and
 * publish it. Widgets are found by widgetId and items by id, so those keys decide what an update
 * touches.
 */
package app.reco.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
import app.query.AsyncUrlFetcher
import app.query.LocationParamsFetcher
import app.search.ui.SearchUiState
import app.store.RepositoryHolder
import app.store.RepositoryHolderAlt
import analytics4.AnalyticsTracker
import device.DeviceInfo
import search.SearchRepositoryHolder
import ui.model.RecoItemUi
import home.state.HomeSideEffect
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The constructor properties are public vals, so any code holding this instance can read them,
 * including the helpers that this class passes itself to.
 */
class HomeViewModel(
    val application: Hilt_PurplleAndroidApplication,
    val widgetRepository: LocationParamsFetcher,
    val itemRepository: AsyncUrlFetcher,
    val analytics: AnalyticsTracker,
    val navigator: RepositoryHolder,
    val tracker: RepositoryHolderAlt,
    val wishlistStore: SearchRepositoryHolder
) : ViewModel() {

    /**
     * Writes go through update or copy, so collectors of uiState only ever see whole new
     * SearchUiState values.
     */
    private val _state = MutableStateFlow(SearchUiState())
    val uiState: StateFlow<SearchUiState> = _state.asStateFlow()
    /**
     * Internal exposes the mutable flow to code in the same module, which lets helpers given this
     * ViewModel write state directly.
     */
    internal val state get() = _state

    /**
     * A Channel created with no capacity is a rendezvous channel, so a send suspends until a
     * collector takes the event.
     */
    internal val _uiEvent = Channel<HomeSideEffect>()
    /**
     * receiveAsFlow hands each event to only one collector, and an event taken is not replayed to
     * later collectors.
     */
    val eventFlow = _uiEvent.receiveAsFlow()

    /**
     * The loads are launched separately in viewModelScope, so they run independently and are
     * cancelled when the ViewModel is cleared.
     */
    init {
        // Looked up once here and passed to the first load, while fetchData looks it up again on
        // each call.
        val deviceInfo = DeviceInfo.getInstance(application)

        viewModelScope.launch {
            // Passing false matches fetchData(showLoading = true), because fetchData sends
            // !showLoading in this position.
            loadSuggestions(deviceInfo, this@HomeViewModel, false)
        }

        viewModelScope.launch {
            getCartAfterUpdate()
        }

        viewModelScope.launch {
            loadRecentSearches(this@HomeViewModel)
        }
    }

    /**
     * Clears isActive so the widget counts as unseen again. Types without a branch, such as
     * CoverWidgetView, are returned unchanged.
     */
    internal fun resetWidget(widgetView: WidgetView): WidgetView {
        // Each branch needs its own copy call because copy belongs to each data class and is not
        // declared on WidgetView.
        return when(widgetView) {
            is FullSliderWidgetView -> widgetView.copy(isActive = false)
            is RecoWidgetView -> widgetView.copy(isActive = false)
            is ImageGridWidgetView -> widgetView.copy(isActive = false)
            is ThumbnailWidgetView -> widgetView.copy(isActive = false)
            is LargeRecoWidgetView -> widgetView.copy(isActive = false)
            is SmallRecoWidgetView -> widgetView.copy(isActive = false)
            is HorizontalImageWidgetView -> widgetView.copy(isActive = false)
            is TitleSubtitleWidgetView -> widgetView.copy(isActive = false)
            is SingleItemWidgetView -> widgetView.copy(isActive = false)
            else -> widgetView
        }
    }

    /**
     * Runs inside update, so the read-modify-write is atomic. The state is returned unchanged if
     * widgets is null, no widget matches, no item matches, or the widget is not a reco or single
     * item widget.
     */
    internal fun updateItemInWidget(recoItemUi: RecoItemUi, widgetView: WidgetView?, isSeeMoreAvailable: Boolean, isPopular: Boolean) {
        _state.update { currentState ->
            val updatedList = currentState.widgets?.toMutableList() ?: return@update currentState
            val id = widgetView?.widgetId
            // Only the first widget with a matching id is changed, while manageHighlighting
            // changes every match. A null widgetView gives a null id, which matches a widget whose
            // widgetId is null.
            val sectionIndex = updatedList.indexOfFirst { it.widgetId == id }
            if (sectionIndex == -1) {
                return@update currentState
            }
            // Only reco and single item widgets carry RecoItemUi entries
            when(val section = updatedList[sectionIndex]) {
                is RecoWidgetView -> {
                    // The copy is edited here and the original recoItems list is left as it is.
                    val items = section.recoItems.toMutableList()
                    val itemIndex = items.indexOfFirst { item ->
                        item.id == recoItemUi.id
                    }
                    if (itemIndex == -1) {
                        return@update currentState
                    }
                    // The flags are written into the copy under these parameter pairings:
                    // isPopular sets showATC, and isSeeMoreAvailable sets showRating.
                    items[itemIndex] = recoItemUi.copy(showATC = isPopular, showRating = isSeeMoreAvailable)
                    // The new widget replaces the old one at the same position, so the widget
                    // order stays the same.
                    updatedList[sectionIndex] = section.copy(recoItems = items)
                }
                is SingleItemWidgetView -> {
                    // itemsUi is nullable here, and a null list ends the update with no change.
                    val items = section.itemsUi?.toMutableList() ?: return@update currentState
                    val itemIndex = items.indexOfFirst { item ->
                        item.id == recoItemUi.id
                    }
                    if (itemIndex == -1) {
                        return@update currentState
                    }
                    items[itemIndex] = recoItemUi.copy(showATC = isPopular, showRating = isSeeMoreAvailable)
                    updatedList[sectionIndex] = section.copy(itemsUi = items)
                }
                else -> return@update currentState
            }
            // This is the only path that publishes a new list. Every early return keeps the
            // current state.
            currentState.copy(widgets = updatedList)
        }
    }

    /**
     * An index outside 0 until size is ignored: for example, index 5 in a three-widget list leaves
     * the contents equal, so StateFlow does not emit. A null widgets list stays null.
     */
    internal fun replaceWidget(widgetIndex: Int, widgetView: WidgetView) {
        _state.update { currentState ->
            val updatedList = currentState.widgets?.toMutableList()?.apply {
                if (widgetIndex in 0 until size) {
                    set(widgetIndex, widgetView)
                }
            }
            currentState.copy(widgets = updatedList)
        }
    }

    /**
     * Marks the item at visibleIndex as fired (eventFired) in every widget whose widgetId matches. It
     * only sets the flag, so items highlighted earlier keep it. If visibleIndex is out of range,
     * no item is marked.
     */
    fun manageHighlighting(view: WidgetView?, visibleIndex: Int) {
        // Nothing happens if widgets is null. The new list is built from the value read here, and
        // the update at the end sets widgets to it.
        _state.value.widgets?.let { widgets ->
            val id = view?.widgetId
            // The lambda names its parameter it explicitly, and every widget whose id differs is
            // kept as the same object.
            val resetList = widgets.map { it ->
                if (it.widgetId == id) {
                    // This when is used as a value and has no else, so the compiler requires it to
                    // cover every WidgetView subtype.
                    when(val widget = it) {
                        is FullSliderWidgetView -> {
                            // With visibleIndex 2 and four banners, only banners[2] gets
                            // eventFired = true. A negative index or an index of 4 or more marks
                            // none.
                            val banners = widget.banners.mapIndexed { index, bannerItemUi ->
                                if (visibleIndex == index) {
                                    bannerItemUi.copy(eventFired = true)
                                } else {
                                    bannerItemUi
                                }
                            }
                            widget.copy(banners = banners)
                        }
                        is RecoWidgetView -> {
                            val items = widget.recoItems.mapIndexed { index, itemUi ->
                                if (visibleIndex == index) {
                                    itemUi.copy(eventFired = true)
                                } else {
                                    itemUi
                                }
                            }
                            widget.copy(recoItems = items)
                        }
                        is ImageGridWidgetView -> {
                            // A null gridItemUis stays null, because the safe call skips the
                            // mapping.
                            val gridItems = widget.gridItemUis?.mapIndexed { index, gridItemUi ->
                                if (visibleIndex == index) {
                                    gridItemUi.copy(eventFired = true)
                                } else {
                                    gridItemUi
                                }
                            }
                            widget.copy(gridItemUis = gridItems)
                        }
                        is ThumbnailWidgetView -> {
                            val thumbnails = widget.thumbnails?.mapIndexed { index, thumbnailItemUi ->
                                if (visibleIndex == index) {
                                    thumbnailItemUi.copy(eventFired = true)
                                } else {
                                    thumbnailItemUi
                                }
                            }
                            widget.copy(thumbnails = thumbnails)
                        }
                        is CoverWidgetView -> {
                            // Cover, horizontal image and title-subtitle widgets carry the flag on
                            // the widget itself, so visibleIndex plays no part for them.
                            widget.copy(eventFired = true)
                        }
                        is HorizontalImageWidgetView -> {
                            widget.copy(eventFired = true)
                        }
                        is LargeRecoWidgetView -> {
                            val items = widget.itemsUi?.mapIndexed { index, largeRecoItemUi ->
                                if (visibleIndex == index) {
                                    largeRecoItemUi.copy(eventFired = true)
                                } else {
                                    largeRecoItemUi
                                }
                            }
                            widget.copy(itemsUi = items)
                        }
                        is SingleItemWidgetView -> {
                            // Unlike updateItemInWidget, this branch maps itemsUi with no null
                            // check.
                            val items = widget.itemsUi.mapIndexed { index, itemUi ->
                                if (visibleIndex == index) {
                                    itemUi.copy(eventFired = true)
                                } else {
                                    itemUi
                                }
                            }
                            widget.copy(itemsUi = items)
                        }
                        is SmallRecoWidgetView -> {
                            val items = widget.itemsUi?.mapIndexed { index, smallRecoItemUi ->
                                if (visibleIndex == index) {
                                    smallRecoItemUi.copy(eventFired = true)
                                } else {
                                    smallRecoItemUi
                                }
                            }
                            widget.copy(itemsUi = items)
                        }
                        is TitleSubtitleWidgetView -> {
                            // This widget type names its flag evenFired, so this line sets the
                            // same kind of marker under that name.
                            widget.copy(evenFired = true)
                        }
                    }
                } else {
                    it
                }
            }
            // This write replaces only the widgets field, and the other state fields come from the
            // current value at the time of the update.
            _state.update { it.copy(widgets = resetList) }
        }
    }

    /**
     * Inverts the flag, so fetchData(false) passes true, the opposite of the init call.
     */
    suspend fun fetchData(showLoading: Boolean) = loadSuggestions(DeviceInfo.getInstance(application), this, !showLoading)

    /**
     * A new AsyncWidgetLoader is built on each call, given this instance and the widget's index.
     */
    suspend fun fetchWidgetAsync(view: WidgetView, index: Int) = AsyncWidgetLoader(view, this, index).load()

    /**
     * Forwards all its arguments to addItemToCart, with this instance placed first.
     */
    suspend fun addToCart(item: RecoItemUi, widget: WidgetView?, moduleType: String?, entitiesToSkip: String?) =
        addItemToCart(this, item, widget, moduleType, entitiesToSkip)

    /**
     * Runs loadWidgets with this instance. It is also one of the three loads that init starts.
     */
    suspend fun getCartAfterUpdate() = loadWidgets(this)
}
