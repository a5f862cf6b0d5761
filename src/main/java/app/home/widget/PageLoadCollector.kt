/*
 * Turns each page-load result into updates of the home view model's UI state, plus analytics and
 * page-tracking side effects. Loading marks the page as loading. An error clears the widgets,
 * stores the error and logs an activity-response event. Success stores the widgets and response,
 * tracks the page view, reports a parsing event when fewer than two widgets arrive, and then
 * restyles the selected tab from the first cover widget. In the error and success branches the
 * delayed-loading flag is cleared only after a 500 ms pause that follows the main update.
 */
package app.home.widget

import analytics.AnalyticsEvent
import analytics.toPageEvent
import app.helpers.getStringRes
import app.pager.parseColor
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.CoverWidgetView
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.ResponseData
import com.zalvilix.purplle.domain.models.WidgetView
import com.zalvilix.purplle.domain.models.error.NetworkError
import home.state.HomeSideEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import ui.model.TabItemUi.Companion.copy

/**
 * Receives every Resource from one page fetch. showLoading is copied into loadingWithDelay on
 * Loading, and params is attached unchanged to each analytics event sent from here.
 */
class PageLoadCollector(
    private val scope: CoroutineScope,
    private val viewModel: HomeViewModel,
    private val params: HashMap<String, String>,
    private val showLoading: Boolean,
) : FlowCollector<Resource<*>> {
    /**
     * The FlowCollector entry point hands each value straight to emitResource, so all handling
     * lives in one method.
     */
    override suspend fun emit(value: Resource<*>) = emitResource(value)

    private suspend fun emitResource(state: Resource<*>) {
        val uiState = viewModel.uiState
        val uiStateFlow = viewModel.uiStateFlow
        val analyticsRepository = viewModel.widgetMapper.analyticsRepository
        val application = viewModel.application
        // Checked once before any branch, so an emission that arrives after the scope stops being
        // active changes neither state nor analytics.
        if (!scope.isActive) return
        when (state) {
            is Resource.Loading -> uiState.update { it.copy(isLoading = true, loadingWithDelay = showLoading) }
            is Resource.Error -> {
                // If the error is not a NetworkError, the event gets an empty moduleType and
                // response, a null message and status code 0.
                val e = state.error as? NetworkError
                analyticsRepository.dispatchCheckoutEvent(
                    AnalyticsEvent.ActivityResponseEvent(
                        pageType = application.getStringRes(R.string.shop_home),
                        pageTypeValue = "shop_home",
                        pageTitle = application.getString(R.string.fh_listing_api),
                        apiUrl = application.getString(R.string.fh_listing_api),
                        moduleType = e?.moduleType ?: "",
                        message = e?.message,
                        param = params,
                        response = e?.rawResponse ?: "",
                        statusCode = e?.statusCode ?: 0,
                    ),
                )
                // isLoading drops at once, but loadingWithDelay keeps the value it got on Loading
                // for another 500 ms before the next update clears it.
                uiState.update { it.copy(isLoading = false, widgets = null, error = state.error) }
                delay(500L)
                uiState.update { it.copy(loadingWithDelay = false) }
            }
            is Resource.Success -> {
                // The page load answers with the mapped home page (FeedFetchFlow).
                @Suppress("UNCHECKED_CAST")
                val response = state.data as ResponseData<List<WidgetView>>?
                val widgets = response?.data
                // Without eventData in the response, no page view is tracked and no CallPageData
                // side effect is sent.
                val pageTrackingEvent = response?.eventData?.toPageEvent()
                if (pageTrackingEvent != null) {
                    viewModel.widgetMapper.trackPageView(pageTrackingEvent)
                    // The side effect carries the page type, value and title from the same event
                    // that was just tracked.
                    viewModel.events.send(
                        HomeSideEffect.CallPageData(
                            pageTrackingEvent.pageType,
                            pageTrackingEvent.pageTypeValue,
                            pageTrackingEvent.pageTitle,
                        ),
                    )
                }
                // The error is reset to null, so a success clears an earlier failure, and the full
                // response is kept next to its widget list.
                uiState.update { it.copy(isLoading = false, widgets = widgets, error = null, responseData = response) }
                delay(500L)
                uiState.update { it.copy(loadingWithDelay = false) }
                // This fires for a null list, an empty list or a list of exactly one widget. For
                // example, one widget is still reported as "parsing_error" with status 200. The
                // tab restyling below runs in every case.
                if (widgets.isNullOrEmpty() || widgets.size == 1) {
                    analyticsRepository.dispatchCheckoutEvent(
                        AnalyticsEvent.ActivityResponseEvent(
                            pageType = application.getStringRes(R.string.shop_home),
                            pageTypeValue = "shop_home",
                            pageTitle = application.getString(R.string.fh_listing_api),
                            apiUrl = application.getString(R.string.fh_listing_api),
                            moduleType = "parsing_error",
                            message = "Parsed data is empty",
                            param = params,
                            response = "",
                            statusCode = 200,
                        ),
                    )
                }
                // Without a selected tab, or below without any CoverWidgetView in uiStateFlow's
                // widgets, the tab styling is left as it is.
                val selectedTab = uiStateFlow.value.selectedTab ?: return
                val cover = uiStateFlow.value.widgets?.firstOrNull { it is CoverWidgetView } as? CoverWidgetView ?: return
                // The theme must equal "dark" exactly; any other value, null included, gives a
                // light tab.
                val isDark = cover.theme == "dark"
                // A fully transparent cover colour keeps the tab's own background
                val coverColor = cover.bkgColor.parseColor()
                // Only alpha exactly 0f counts as transparent. For example, a cover colour at
                // alpha 0.5f still replaces the tab background.
                val backgroundColor = when (coverColor.alpha) {
                    0f -> selectedTab.backgroundColor
                    else -> coverColor
                }
                // The copy keeps the tab's id, which the list replacement below matches on.
                val newSelectedTab = selectedTab.copy(isDarkTheme = isDark, backgroundColor = backgroundColor)
                // Only the tab whose id matches is replaced. If none matches, the list keeps its
                // old entries while selectedTab still changes, and a null tab list becomes empty.
                uiState.update {
                    it.copy(
                        tabs = uiStateFlow.value.tabs.orEmpty().map { p -> if (p.id == newSelectedTab.id) newSelectedTab else p },
                        selectedTab = newSelectedTab,
                    )
                }
            }
        }
    }
}
