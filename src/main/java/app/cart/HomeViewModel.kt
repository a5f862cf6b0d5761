/*
 * Keeps the screen state of a widget list in one MutableStateFlow and sends one-shot effects
 * through a Channel. Construction launches ListingLoader(...).load(), starts observeWidgets and
 * then calls loadWidgets, all in viewModelScope, so that work is cancelled when the ViewModel is
 * cleared. WidgetCollector copies cart item ids from the repository flow into state, while
 * selectItem and the companion helpers rebuild the widget list by copying data classes. Every
 * state write shown here goes through _uiState.update, so each change produces a new
 * BriviDexUiState value.
 */
package app.cart

import analytics4.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.zalvilix.purplle.Hilt_PurplleAndroidApplication
import com.zalvilix.purplle.domain.models.CoverWidgetView
import com.zalvilix.purplle.domain.models.FullSliderWidgetView
import com.zalvilix.purplle.domain.models.HorizontalImageWidgetView
import com.zalvilix.purplle.domain.models.ImageGridWidgetView
import com.zalvilix.purplle.domain.models.LargeRecoWidgetView
import com.zalvilix.purplle.domain.models.RecoWidgetView
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.SingleItemWidgetView
import com.zalvilix.purplle.domain.models.SmallRecoWidgetView
import com.zalvilix.purplle.domain.models.ThumbnailWidgetView
import com.zalvilix.purplle.domain.models.TitleSubtitleWidgetView
import com.zalvilix.purplle.domain.models.WidgetView
import device.DeviceInfo
import app.brividex.BriviDexEffect
import app.brividex.BriviDexUiState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.BriviDexScreen
import app.query.AsyncUrlFetcher
import app.query.CartUseCase
import app.query.LocationParamsFetcher
import app.store.RepositoryHolder
import app.store.RepositoryHolderAlt
import ui.model.RecoItemUi

/**
 * Holds the listing screen state as an immutable BriviDexUiState and replaces it by copy on every
 * change, so collectors of uiState always see a new value.
 */
class HomeViewModel(
    internal val application: Hilt_PurplleAndroidApplication,
    internal val widgetUseCase: LocationParamsFetcher,
    internal val widgetRepository: AsyncUrlFetcher,
    internal val resourceUseCase: RepositoryHolder,
    internal val homeRepository: RepositoryHolderAlt,
    internal val mapper: AnalyticsTracker,
    internal val itemMapper: CartUseCase,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Decodes the navigation arguments, so this ViewModel must be reached through an
     * BriviDexScreen destination.
     */
    val route: BriviDexScreen = savedStateHandle.toRoute<BriviDexScreen>()

    /**
     * Collectors read this through the read-only uiState. Because StateFlow compares values with
     * equals, a copy whose content equals the current state emits nothing.
     */
    internal val _uiState = MutableStateFlow(BriviDexUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * A default Channel has no buffer, so send suspends until a collector receives. receiveAsFlow
     * hands each effect to one collector only, so no effect is replayed or delivered twice.
     */
    internal val events = Channel<BriviDexEffect>()
    val eventFlow = events.receiveAsFlow()
    init {
        val deviceInfo = DeviceInfo.getInstance(application)
        // The third ListingLoader argument is passed as false here. The loader gets this ViewModel
        // so it can write the shared state.
        viewModelScope.launch { ListingLoader(this@HomeViewModel, deviceInfo, false).load() }
        // observeWidgets and loadWidgets each launch their own coroutine, so these calls return at
        // once and do not wait for each other.
        observeWidgets()
        loadWidgets()
    }

    /**
     * This is public so it can run again after construction. Each call launches a new
     * WidgetCartLoader coroutine, and earlier ones are not cancelled.
     */
    fun loadWidgets() {
        viewModelScope.launch { WidgetCartLoader(this@HomeViewModel).loadCart() }
    }


    /**
     * The collection runs for as long as viewModelScope lives, and each Resource the repository
     * emits is passed to WidgetCollector.emit.
     */
    internal fun observeWidgets() {
        viewModelScope.launch {
            homeRepository.repository.loadDefault().collect(
               WidgetCollector(this@HomeViewModel)
            )
        }
    }

    /**
     * Only Success changes state. Loading and Error leave the last cart item ids in state.
     */
    private class WidgetCollector(val viewModel: HomeViewModel)  : FlowCollector<Resource<List<String>>> {
        override suspend fun emit(result: Resource<List<String>>) {
                    when (result) {
                        is Resource.Loading -> {

                        }

                        is Resource.Success -> {
                            // A Success whose data is null also leaves cartItemId unchanged.
                            result.data?.let { data ->
                                viewModel._uiState.update { currentState ->
                                    currentState.copy(cartItemId = data)
                                }
                            }
                        }

                        is Resource.Error -> {
                        }
                    }
                }

    }

    /**
     * Marks one entry as eventFired inside the widget whose widgetId equals widget?.widgetId. If
     * widget is null, this matches widgets whose widgetId is null. Every other widget is kept as
     * the same instance.
     */
    fun selectItem(
        widget: WidgetView?,
        selectedPosition: Int
    ) {
        // The new list is built from a snapshot of the current value. When state has no widget
        // list, the ?: return below leaves state untouched.
        val updatedWidgets = _uiState.value.widgets?.map { w ->
            if (w.widgetId == widget?.widgetId) {
                when (w) {

                    is FullSliderWidgetView -> {
                        // For example, with three banners and selectedPosition 1, only banners[1]
                        // gets eventFired = true. With a position of 5, no banner changes, the
                        // copied widget equals the old one, and uiState emits nothing.
                        val updatedBanners = w.banners.mapIndexed { index, item ->
                            if (index == selectedPosition) {
                                item.copy(eventFired = true)
                            } else {
                                item
                            }
                        }

                        w.copy(banners = updatedBanners)
                    }

                    is RecoWidgetView -> {
                        // Apply changes to the recoItems inside RecoWidgetView
                        val updatedRecoItems = w.recoItems.mapIndexed { index, item ->
                            if (index == selectedPosition) {
                                item.copy(eventFired = true)

                            } else {
                                item
                            }
                        }
                        w.copy(recoItems = updatedRecoItems)
                    }

                    is ImageGridWidgetView -> {
                        // Apply changes to the grid items inside ImageGridWidgetView
                        val updatedImageGridItemUi = w.gridItemUis?.mapIndexed { index, item ->
                            if (index == selectedPosition) {
                                item.copy(
                                    eventFired = true
                                )
                            } else {
                                item
                            }
                        }

                        w.copy(gridItemUis = updatedImageGridItemUi)
                    }

                    is ThumbnailWidgetView -> {
                        // Apply changes to the thumbnails inside ThumbnailWidgetView
                        val updatedThumbnails = w.thumbnails?.mapIndexed { index, item ->
                            if (index == selectedPosition) {
                                item.copy(
                                    eventFired = true
                                )
                            } else {
                                item
                            }
                        }

                        w.copy(thumbnails = updatedThumbnails)
                    }

                    is CoverWidgetView -> {
                        // Cover and horizontal image widgets carry the flag on the widget itself,
                        // so selectedPosition is ignored.
                        w.copy(eventFired = true)
                    }

                    is HorizontalImageWidgetView -> {
                        w.copy(eventFired = true)
                    }

                    is LargeRecoWidgetView -> {
                        // Apply changes to itemsUi inside LargeRecoWidgetView
                        val updatedItemsUi = w.itemsUi?.mapIndexed { index, item ->
                            if (index == selectedPosition) {
                                item.copy(eventFired = true)
                            } else {
                                item
                            }
                        }
                        w.copy(itemsUi = updatedItemsUi)
                    }

                    is SingleItemWidgetView -> {
                        // Apply changes to itemsUi inside SingleItemWidgetView
                        val updatedItemsUi = w.itemsUi.mapIndexed { index, item ->
                            if (index == selectedPosition) {
                                item.copy(eventFired = true)
                            } else {
                                item
                            }
                        }
                        w.copy(itemsUi = updatedItemsUi)
                    }

                    is SmallRecoWidgetView -> {
                        // Apply changes to itemsUi inside SmallRecoWidgetView
                        val updatedThumbnails = w.itemsUi?.mapIndexed { index, item ->
                            if (index == selectedPosition) {
                                item.copy(
                                    eventFired = true
                                )
                            } else {
                                item
                            }
                        }
                        w.copy(itemsUi = updatedThumbnails)
                    }

                    is TitleSubtitleWidgetView -> {
                        // This type names its flag evenFired, and it is set on the widget itself
                        // whatever the position.
                        w.copy(evenFired = true)


                    }
                }
             } else {
                w
            }
        } ?: return
        _uiState.update { currentState ->
            currentState.copy(widgets = updatedWidgets)
        }
    }

    companion object {
        /**
         * Clears the widget-level isActive flag for the known widget types. A null
         * view gives null, and any other type is returned unchanged.
         */
        fun resetView(viewModel: HomeViewModel, view: WidgetView?): WidgetView? {
            // A CoverWidgetView is not in this list, so it falls to the else branch and keeps its
            // isActive value.
            return view?.let {
                viewModel.run {
                    when (it) {
                        is FullSliderWidgetView -> it.copy(isActive = false)
                        is RecoWidgetView -> it.copy(isActive = false)
                        is ImageGridWidgetView -> it.copy(isActive = false)
                        is ThumbnailWidgetView -> it.copy(isActive = false)
                        is LargeRecoWidgetView -> it.copy(isActive = false)
                        is SmallRecoWidgetView -> it.copy(isActive = false)
                        is HorizontalImageWidgetView -> it.copy(isActive = false)
                        is TitleSubtitleWidgetView -> it.copy(isActive = false)
                        is SingleItemWidgetView -> it.copy(isActive = false)
                        else -> it // If the type isn't matched, return the original view
                    }
                }
            }
        }

        /**
         * Finds the widget by widgetId and then the item by id, and stores the passed item with
         * the new eventFired and showATC flags in place of the old one. Only RecoWidgetView and
         * SingleItemWidgetView are changed. Because the work runs inside update, it is recomputed
         * from fresh state if update retries.
         */
        fun updateItemInWidget(
            viewModel: HomeViewModel,
            item: RecoItemUi,
            view: WidgetView?,
            eventFired: Boolean,
            showATC: Boolean,
        ) {
            viewModel._uiState.update { currentState ->
                val widgetList = currentState.widgets?.toMutableList()
                // A null widget list gives -1 through the elvis, and so does no match. A null view
                // matches a widget whose widgetId is null.
                val widgetIndex =
                    widgetList?.indexOfFirst { it.widgetId == view?.widgetId } ?: -1
                if (widgetList != null && widgetIndex != -1) {
                    val widget = widgetList[widgetIndex]
                    when (widget) {

                        is RecoWidgetView -> {
                            val itemList = widget.recoItems.toMutableList()
                            // For example, if the item's id sits at recoItems[0] of the widget at
                            // index 2, then recoItems[0] is replaced and widgetList[2] becomes a
                            // copy holding the new list.
                            val itemIndex = itemList.indexOfFirst { it.id == item.id }

                            if (itemIndex != -1) {
                                itemList[itemIndex] =
                                    item.copy(
                                        eventFired = eventFired,
                                        showATC = showATC
                                    ) // Update item
                                widgetList[widgetIndex] = widget.copy(recoItems = itemList)
                            }
                        }

                        is SingleItemWidgetView -> {
                            val itemList =
                                widget.itemsUi?.toMutableList()
                            // itemIndex is null when itemsUi is null. null != -1 is true, so the
                            // itemList != null check is what stops the !! below from running on a
                            // null value.
                            val itemIndex = itemList?.indexOfFirst { it.id == item.id }

                            if (itemIndex != -1 && itemList != null) {
                                itemList[itemIndex!!] = item.copy(
                                    eventFired = eventFired,
                                    showATC = showATC
                                ) // Update item
                                widgetList[widgetIndex] = widget.copy(itemsUi = itemList)
                            }

                        }

                        else -> {
                        }
                    }

                    // This copy is returned even if no item matched. An equal list then leaves
                    // uiState without an emission.
                    currentState.copy(widgets = widgetList)
                } else {
                    currentState
                }
            }

        }


        /**
         * Puts updateWidget at selectedPosition only when the widget list exists and the index is
         * inside it. For example, with 4 widgets, position 4 or -1 leaves every entry as it was.
         */
        fun replaceWidgetAt(
            viewModel: HomeViewModel,
            selectedPosition: Int,
            updateWidget: WidgetView
        ) {
            viewModel._uiState.update { currentState ->
                val updatedList = currentState.widgets?.toMutableList()
                if (updatedList != null && selectedPosition in updatedList.indices) {
                    updatedList[selectedPosition] = updateWidget
                }
                // When widgets is null, updatedList is null as well, so widgets stays null.
                currentState.copy(widgets = updatedList)
            }
        }

    }
}
