/*
 * Holds the home screen's state in one MutableStateFlow, exposed read-only as uiStateFlow, and
 * delivers one-off side effects through a Channel read as eventFlow. Construction restores
 * navigation tabs from a header JSON cached in preferences. It then starts the page load, the pin
 * code and profile menu collectors and the elite icon read, in that order. Screen intents arrive
 * through onAction and analytics events through onEvent, and every change ends in a uiState.update
 * that copies the previous HomeUiState. Widget helpers find a widget by widgetId and rebuild it
 * with one item or flag changed.
 */
package app.home.widget

import analytics.AnalyticsEvent
import analytics.toSearchAnalyticsEvent
import analytics4.AnalyticsTracker
import home.state.HomeIntent
import home.state.HomeSideEffect
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.pager.parseColor
import com.zalvilix.purplle.Hilt_PurplleAndroidApplication
import com.zalvilix.purplle.activity.PathBuilderUtils
import com.zalvilix.purplle.domain.models.CoverWidgetView
import com.zalvilix.purplle.domain.models.FullSliderWidgetView
import com.zalvilix.purplle.domain.models.HeaderResponse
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
import com.zalvilix.purpllebase.PurplleApplication
import helpers.HomeViewModelHelpers
import helpers.TooltipCounter
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import ui.model.ProfileMenuItemUi
import kotlinx.coroutines.launch
import app.prefs.AppPreferences2
import app.store.RepositoryHolder
import app.store.RepositoryHolderAlt
import search.SearchRepositoryHolder
import home.state.HomeUiState
import device.DeviceInfo
import ui.model.EliteIconUi
import ui.model.PinCodeInfoUi
import ui.model.RecoItemUi
import ui.model.RecoItemUi.Companion.copy
import ui.model.TabItemUi
import app.query.AsyncUrlFetcher
import app.query.CartUseCase
import app.query.CatalogUseCase
import app.query.LocationParamsFetcher
import java.util.UUID

/**
 * Dependencies come in as constructor parameters; only eliteSource and preferenceManager are
 * private, so the rest stay reachable from outside the class.
 */
class HomeViewModel(
    val application: Hilt_PurplleAndroidApplication,
    val navigationRepository: LocationParamsFetcher,
    internal val configRepository: AsyncUrlFetcher,
    internal val dataSource: RepositoryHolder,
    internal val analyticsHelper: RepositoryHolderAlt,
    internal val themeHelper: SearchRepositoryHolder,
    val homeDataSource: CatalogUseCase,
    private val eliteSource: CartUseCase,
    private val preferenceManager: AppPreferences2,
    val widgetMapper: AnalyticsTracker
) : ViewModel() {

    /**
     * HomeDataCollector and StatusCollector write to this flow directly through the view model
     * they hold; readers get the read-only view on the next line.
     */
    val uiState = MutableStateFlow(HomeUiState())
    val uiStateFlow: StateFlow<HomeUiState> = uiState.asStateFlow()
    /**
     * A Channel hands each side effect to a single collector once, unlike a StateFlow, which
     * replays its latest value to every new collector.
     */
    val events = Channel<HomeSideEffect>()
    val eventFlow = events.receiveAsFlow()
    /**
     * Holds the running page load so loadPage can cancel it before starting another; only the most
     * recent job is kept here.
     */
    private var loadJob: Job? = null
    /**
     * Keys are widget ids whose async load was requested, and each value is that widget's list
     * position; onAction checks the keys so each id is requested once.
     */
    internal val cache = LinkedHashMap<Any?, Any?>()

    init {
        // The cached header is read with an empty default, so when nothing is stored, tab
        // restoration is skipped and the default tabs of HomeUiState stay.
        val existing = AppPreferences2.getInstance(PurplleApplication.instance).store.getString("callHomePageHeaderAPI", "")
        if (!existing.isNullOrEmpty()) {
            val header = PathBuilderUtils.parseJson(HeaderResponse::class.java, existing) as HeaderResponse
            header.toString()
            // Each navigation entry becomes a TabItemUi, and a null navigation list yields no tabs
            // through orEmpty. The ratio comes from the dark or light theme according to theme ==
            // "dark", with 1.0f when missing, so a light entry without lightTheme gets 1.0f even
            // if darkTheme has a ratio.
            val tabs = header.navigation?.map { nav ->
                val isDark = nav?.theme == "dark"
                val ratio = if (isDark) nav?.darkTheme?.selectedAspectRatio else nav?.lightTheme?.selectedAspectRatio
                // Every tab gets a fresh random id, so the same cached header produces different
                // ids on each launch.
                TabItemUi(
                    id = UUID.randomUUID().toString(),
                    selectedImageDark = nav?.darkTheme?.selected ?: "",
                    unSelectedImageDark = nav?.darkTheme?.unselected ?: "",
                    selectedImageLight = nav?.lightTheme?.selected ?: "",
                    unSelectedImageLight = nav?.lightTheme?.unselected ?: "",
                    aspectRatio = ratio ?: 1.0f,
                    isDarkTheme = isDark,
                    backgroundColor = nav?.bgColor?.let { it.parseColor() } ?: Color.Transparent,
                    isBackgroundGradient = nav?.isBgGradient ?: false,
                    action = nav?.action,
                    loaderAspectRatio = nav?.aspectRatioLoader?.toFloatOrNull() ?: 1.0f,
                    eventFired = false
                )
            }.orEmpty()
            // The first restored tab becomes selected; with no tabs, selectedTab is null.
            uiState.update { current -> current.copy(tabs = tabs, selectedTab = tabs.firstOrNull()) }
        }
        // The first load has no navigation action and isPull false; it is started before the
        // collectors are launched.
        loadPage(
            navigationAction = null,
            isPull = false
        )
        observeHeader()
        observeData(showError = true)
        loadEliteConfig()
        // With no profile menu pair, or one whose first flag is false, updateTooltipState decides
        // the pin code tooltip. When the flag is true, showMenuTooltip is set instead and
        // updateTooltipState is skipped.
        val menu = uiStateFlow.value.profileMenuItems
        val synced = if (menu == null) true else !menu.first
        if (synced) updateTooltipState() else uiState.update { it.copy(showMenuTooltip = true) }
    }

    /**
     * Sets eventFired on the item at index in the widget whose widgetId matches. Other widgets are
     * returned unchanged, and a null widget matches only widgets whose id is null. Per-item types
     * change only that item, HorizontalImage and Cover widgets set a widget-wide flag, and
     * TitleSubtitle widgets stay as they are. An index outside the item list changes nothing,
     * because mapIndexed never reaches it.
     */
    fun selectItemInWidget(widget: WidgetView?, index: Int) {
        // Nothing happens while no widget list is loaded.
        val widgets = uiStateFlow.value.widgets ?: return
        val id = widget?.widgetId
        val updated = widgets.map { w ->
            if (w.widgetId != id) return@map w
            when (w) {
                is RecoWidgetView -> {
                    val items = w.recoItems.mapIndexed { i, item -> if (index == i) item.copy(eventFired = true) else item }
                    w.copy(recoItems = items)
                }
                is HorizontalImageWidgetView -> w.copy(eventFired = true)
                is TitleSubtitleWidgetView -> w
                is SingleItemWidgetView -> {
                    val list = w.itemsUi.mapIndexed { i, item -> if (index == i) item.copy(eventFired = true) else item }
                    w.copy(itemsUi = list)
                }
                is ThumbnailWidgetView -> {
                    // A null thumbnail list stays null after the copy.
                    val list = w.thumbnails?.mapIndexed { i, item -> if (index == i) item.copy(eventFired = true) else item }
                    w.copy(thumbnails = list)
                }
                is CoverWidgetView -> w.copy(eventFired = true)
                is FullSliderWidgetView -> {
                    // Slider banners are marked the same way.
                    val list = w.banners.mapIndexed { i, item -> if (index == i) item.copy(eventFired = true) else item }
                    w.copy(banners = list)
                }
                is ImageGridWidgetView -> {
                    val list = w.gridItemUis?.mapIndexed { i, item -> if (index == i) item.copy(eventFired = true) else item }
                    w.copy(gridItemUis = list)
                }
                is LargeRecoWidgetView -> {
                    val list = w.itemsUi?.mapIndexed { i, item -> if (index == i) item.copy(eventFired = true) else item }
                    w.copy(itemsUi = list)
                }
                is SmallRecoWidgetView -> {
                    val list = w.itemsUi?.mapIndexed { i, item -> if (index == i) item.copy(eventFired = true) else item }
                    w.copy(itemsUi = list)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // The new list is built from the state read at the top of the method and is written here
        // in a single update.
        uiState.update { it.copy(widgets = updated) }
    }

    /**
     * Returns a copy with isLoading cleared for the listed types. CoverWidgetView, any other
     * widget and null come back as given.
     */
    fun resetWidget(widget: WidgetView?): WidgetView? = when (widget) {
        is FullSliderWidgetView -> widget.copy(isLoading = false)
        is RecoWidgetView -> widget.copy(isLoading = false)
        is ImageGridWidgetView -> widget.copy(isLoading = false)
        is ThumbnailWidgetView -> widget.copy(isLoading = false)
        is LargeRecoWidgetView -> widget.copy(isLoading = false)
        is SmallRecoWidgetView -> widget.copy(isLoading = false)
        is HorizontalImageWidgetView -> widget.copy(isLoading = false)
        is TitleSubtitleWidgetView -> widget.copy(isLoading = false)
        is SingleItemWidgetView -> widget.copy(isLoading = false)
        else -> widget
    }

    /**
     * Swaps one item, found by id, in the matching Reco or SingleItem widget, storing the given
     * item with inCart and isLoading overwritten. State stays untouched when there are no widgets,
     * the widget or item is missing, a SingleItem widget has a null list, or the widget is another
     * type. Since this runs inside update, it sees the latest widgets and may run again if a
     * concurrent update wins the compare-and-set.
     */
    fun updateItemInWidget(item: RecoItemUi, widget: WidgetView?, isLoading: Boolean, inCart: Boolean) {
        uiState.update { state ->
            val widgets = state.widgets ?: return@update state
            val list = widgets.toMutableList()
            val id = widget?.widgetId
            val widgetIndex = list.indexOfFirst { it.widgetId == id }
            if (widgetIndex == -1) return@update state
            when (val current = list[widgetIndex]) {
                is RecoWidgetView -> {
                    val items = current.recoItems.toMutableList()
                    val itemIndex = items.indexOfFirst { it.id == item.id }
                    if (itemIndex == -1) return@update state
                    // The caller's item is what lands in the list, not the stored one, so any
                    // other field the caller changed is kept as well.
                    items[itemIndex] = item.copy(inCart = inCart, isLoading = isLoading)
                    list[widgetIndex] = current.copy(recoItems = items)
                }
                is SingleItemWidgetView -> {
                    val items = current.itemsUi?.toMutableList() ?: return@update state
                    val itemIndex = items.indexOfFirst { it.id == item.id }
                    if (itemIndex == -1) return@update state
                    items[itemIndex] = item.copy(inCart = inCart, isLoading = isLoading)
                    list[widgetIndex] = current.copy(itemsUi = items)
                }
                else -> return@update state
            }
            state.copy(widgets = list)
        }
    }

    /**
     * Puts widget at index only when the index lies inside the current list. An out-of-range index
     * or a null list leaves the widgets as they were, although the state is still copied.
     */
    fun replaceWidget(index: Int, widget: WidgetView) {
        uiState.update { state ->
            val list = state.widgets?.toMutableList()
            if (list != null && index >= 0 && index < list.size) {
                list[index] = widget
            }
            state.copy(widgets = list)
        }
    }

    /** What the home screen asks for: reloads, tab and pin code changes, and the check when it shows again. */
    fun onAction(intent: HomeIntent?) {
        when (intent) {
            is HomeIntent.Refresh -> loadPage(null, intent.showLoading)
            is HomeIntent.TabChanged -> {
                // When the intent carries no position, the previous selectedTabIndex is kept.
                // loadPage then receives the tab's own action with isPull true.
                uiState.update { it.copy(selectedTab = intent.tabItem, selectedTabIndex = intent.position ?: it.selectedTabIndex) }
                loadPage(intent.tabItem?.action, true)
            }
            // Back on screen: the pin code is read again and the page reloads when it changed.
            HomeIntent.ScreenViewed -> viewModelScope.launch { FetchCartLambda(this@HomeViewModel)() }
            is HomeIntent.PinCodeUpdated -> {
                // onTabSelected compares against the pin code still in state, so it must run
                // before pinCodeInfo is replaced on the next line. In the reverse order the codes
                // would always match and the page would never reload.
                onTabSelected(intent.updatedPinCodeInfo?.pinCode)
                uiState.update { it.copy(pinCodeInfo = intent.updatedPinCodeInfo) }
            }
            HomeIntent.PinCodeTooltipDismissed -> uiState.update { it.copy(showPinCodeTooltip = false) }
            is HomeIntent.AddToCart -> viewModelScope.launch {
                // Missing positions are passed as empty strings; for example, featurePosition 3
                // with no itemPosition passes "3" and "".
                AddToCartLambda(this@HomeViewModel, intent.recoItemUi, intent.widgetView, intent.featurePosition?.toString() ?: "", intent.itemPosition?.toString() ?: "")()
            }
            is HomeIntent.OnVoiceSearchResult -> viewModelScope.launch { DeepLinkLambda(this@HomeViewModel, intent.spokenText)() }
            // A loading widget that shows asks once for its data; its key stays in the cache while it loads.
            is HomeIntent.LoadAsync -> {
                val widgets = uiState.value.widgets.orEmpty()
                val position = widgets.indexOfFirst { it.widgetId == intent.widgetId }
                // An id not present in the list, or already in the cache, is ignored, so repeated
                // LoadAsync intents for one widget start one load. The widget and position handed
                // on come from this snapshot.
                if (position != -1 && !cache.containsKey(intent.widgetId)) {
                    cache[intent.widgetId] = position
                    viewModelScope.launch { WidgetRefreshLambda(widgets[position], this@HomeViewModel, position, intent.widgetId)(this) }
                }
            }
            // The screen itself opens search and the speech recognizer, shows errors and leaves.
            HomeIntent.SearchClicked, HomeIntent.VoiceSearchClicked, HomeIntent.BackPressed,
            is HomeIntent.OnVoiceSearchError, null -> Unit
        }
    }

    /** Each event goes to the tracker's method for its type; impressions also mark their item as reported. */
    fun onEvent(event: AnalyticsEvent) {
        // Most event types map to one analyticsRepository method. ClickStreamEvent is converted
        // with toSearchAnalyticsEvent and sent through the static tracker under the CLICK_STREAM
        // label instead.
        val handler = widgetMapper.analyticsRepository
        when (event) {
            is AnalyticsEvent.ClickStreamEvent -> com.zalvilix.analytics.AnalyticsTracker.dispatchEvent(application, event.toSearchAnalyticsEvent(), "CLICK_STREAM")
            is AnalyticsEvent.InteractionEvent -> handler.dispatchAddressEvent(event)
            is AnalyticsEvent.FeatureClickEvent -> handler.dispatchOrderEvent(event)
            is AnalyticsEvent.FeatureImpressionEvent -> {
                handler.dispatchProfileEvent(event)
                // After dispatch, the event's widget and item index go to selectItemInWidget,
                // which throws for widget types it does not list.
                selectItemInWidget(event.widget, event.itemIndex)
            }
            is AnalyticsEvent.WidgetClickEvent -> handler.dispatchUserEvent(event)
            is AnalyticsEvent.WidgetImpressionEvent -> {
                handler.dispatchNotificationEvent(event)
                selectItemInWidget(event.widget, event.itemIndex)
            }
            is AnalyticsEvent.GoogleTransactionEvent -> handler.dispatchCategoryEvent(event)
            is AnalyticsEvent.PurchaseEventOnBranch -> handler.dispatchProductEvent(event)
            is AnalyticsEvent.CleverTapEvent -> handler.dispatchCartEvent(event)
            is AnalyticsEvent.FacebookPurchaseEvent -> handler.dispatchFilterEvent(event)
            is AnalyticsEvent.AdWordsRemarketingEvent -> handler.dispatchBannerEvent(event)
            is AnalyticsEvent.CoverWidgetItemImpression -> {
                // Cover item impressions dispatch the wrapped featureImpression but mark the item
                // using the event's own itemPosition.
                handler.dispatchProfileEvent(event.featureImpression)
                selectItemInWidget(event.featureImpression.widget, event.itemPosition)
            }
            is AnalyticsEvent.HomeTabFeatureImpressionEvent -> handler.dispatchProfileEvent(event.featureImpression)
            is AnalyticsEvent.AtcEvent -> handler.dispatchWishlistEvent(event)
            is AnalyticsEvent.EnhancedEcommerceTransactionEvent -> handler.dispatchReviewEvent(event)
            is AnalyticsEvent.ActivityResponseEvent -> handler.dispatchCheckoutEvent(event)
            is AnalyticsEvent.RecentSearchClickEvent -> handler.dispatchSearchEvent(event)
        }
    }

    /**
     * Reloads the page and restarts the pin code collector only when pinCode differs,
     * case-sensitively, from the one in state. For example, a stored "123456" against "123456"
     * does nothing. A null stored code against a null argument counts as equal, and null against
     * any string counts as different.
     */
    fun onTabSelected(pinCode: String?) {
        val prev = uiState.value.pinCodeInfo
        if (!prev?.pinCode.equals(pinCode, ignoreCase = false)) {
            loadPage(null, false)
            observeHeader()
        }
    }

    fun observeHeader() {
        viewModelScope.launch {
            // Each call launches another collector of loadFirstPage; none is tracked or cancelled
            // here, unlike the page load job.
            homeDataSource.repository.loadFirstPage().collect(HomeDataCollector(this@HomeViewModel))
        }
    }

    fun observeData(showError: Boolean) {
        viewModelScope.launch {
            // showError travels to StatusCollector, which reads it only for Error results.
            eliteSource.repository.refresh().collect(StatusCollector(this@HomeViewModel, showError))
        }
    }

    fun loadEliteConfig() {
        viewModelScope.launch {
            val prefs = preferenceManager
            // The elite flag comes from secondaryStore with 0 as default; each logo and deep link
            // comes from store, with a null string turned into an empty one.
            val eliteBtn = EliteIconUi(
                isElite = prefs.secondaryStore.getInt("is_elite", 0),
                tryEliteLogoLightTheme = prefs.store.getString("join_elite_light_theme", "") ?: "",
                tryEliteLogoDarkTheme = prefs.store.getString("join_elite_dark_theme", "") ?: "",
                eliteLogoLightTheme = prefs.store.getString("elite_light_theme", "") ?: "",
                eliteLogoDarkTheme = prefs.store.getString("elite_dark_theme", "") ?: "",
                tryEliteDeeplink = prefs.store.getString("is_elite_deeplink", "") ?: "",
                eliteDeeplink = prefs.store.getString("is_elite_additional_deeplink", "") ?: ""
            )
            uiState.update { it.copy(eliteIcon = eliteBtn) }
        }
    }

    fun loadPage(navigationAction: String?, isPull: Boolean) {
        val tracker = DeviceInfo.getInstance(application)
        // Any running load is cancelled before the new one starts. For example, switching tabs
        // twice quickly cancels the first tab's load.
        loadJob?.cancel(null)
        loadJob = null
        val ctx = java.util.HashMap<String, String>()
        // The action, isPull, a fresh empty HashMap and the DeviceInfo instance are handed to
        // PageLoadLambda in the new job.
        loadJob = viewModelScope.launch { PageLoadLambda(navigationAction, this@HomeViewModel, ctx, tracker, isPull)(this) }
    }

    // Decides whether the pin code tooltip is shown and counts how often the quick tooltip was displayed.
    fun updateTooltipState() {
        val pin = uiStateFlow.value.pinCodeInfo
        if (PurplleApplication.appState.isDebugEnabled) {
            TooltipCounter.count
        }
        // With quick enabled for this pin info, the tooltip shows when showTooltip is not false, a
        // tooltip message exists and TooltipCounter.count is zero or less. Otherwise it shows when
        // isServiceable is unknown, when there is no pin code, or when isServiceable is true. Only
        // a known pin code marked not serviceable hides it on that path.
        val isUnserviceable = if (HomeViewModelHelpers.isQuickEnabled(pin)) {
            if (pin?.showTooltip != false) {
                !pin?.toolTipMsg.isNullOrEmpty() && TooltipCounter.count <= 0
            } else {
                false
            }
        } else if (pin?.isServiceable == null) {
            true
        } else {
            pin?.pinCode.isNullOrEmpty() || pin?.isServiceable != false
        }
        uiState.update { it.copy(showPinCodeTooltip = isUnserviceable) }
        // Each time the quick tooltip is shown, the stored display count is read, incremented and
        // written back; for example, a stored 2 becomes 3. The read goes through
        // getSharedPreferences on the store's file name, and the write goes through store.putLong.
        if (HomeViewModelHelpers.isQuickEnabled(pin) && isUnserviceable) {
            val t = PurplleApplication.instance
            val prefs = AppPreferences2.getInstance(t).store
            val count = prefs.context.getSharedPreferences(prefs.fileName, 4).getLong("quick_tool_tip_displayed_count", 0L) + 1L
            val nuxPrefs = AppPreferences2.getInstance(t).store
            nuxPrefs.putLong("quick_tool_tip_displayed_count", count)
        }
    }

    /**
     * Copies the data of each Success into pinCodeInfo. Loading and Error results are ignored, and
     * any other Resource subtype throws. Data that is null or not a PinCodeInfoUi fails the cast
     * and ends the collecting coroutine.
     */
    private class HomeDataCollector(private val viewModel: HomeViewModel) : FlowCollector<Resource<*>> {
        override suspend fun emit(value: Resource<*>) {
            if (value !is Resource.Loading) {
                if (value is Resource.Success) {
                    val info = value.data as PinCodeInfoUi
                    viewModel.uiState.update { it.copy(pinCodeInfo = info) }
                } else if (value !is Resource.Error) {
                    throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    /**
     * Stores each Success's data as the profile menu pair. Generic types are erased, so the cast
     * checks only that the data is a Pair, not its contents. On Error, and only when showError is
     * true, DelayedHideLambda is launched in the view model's scope rather than in the
     * collector's.
     */
    private class StatusCollector(private val viewModel: HomeViewModel, private val showError: Boolean) : FlowCollector<Resource<*>> {
        override suspend fun emit(value: Resource<*>) {
            if (value !is Resource.Loading) {
                if (value is Resource.Success) {
                    val data = value.data as Pair<*, *>
                    viewModel.uiState.update { it.copy(profileMenuItems = data as Pair<Boolean, List<ProfileMenuItemUi>>) }
                } else {
                    if (value !is Resource.Error) {
                        throw NoWhenBranchMatchedException()
                    }
                    if (showError) {
                        viewModel.viewModelScope.launch { DelayedHideLambda(viewModel)() }
                    }
                }
            }
        }
    }

}
