/*
 * Fetches the listing page's widgets and turns the resulting Resource flow into updates of the
 * view model's UI state. load builds a parameter map and calls widgetUseCase.fetch with the module
 * value, "lp" and the version code. It collects the result with ListingResourceCollector, which
 * receives the same map; that map is read only when an error event is built. Success stores the
 * widgets and derives page styling from the first widget. Error dispatches an analytics event and
 * clears the widgets. Other exceptions end loading and store a network error.
 */
package app.cart

import android.util.Log

import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.CoverWidgetView
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.ResponseData
import com.zalvilix.purplle.domain.models.WidgetView

import analytics.AnalyticsEvent.ActivityResponseEvent
import analytics.toPageEvent
import app.brividex.BriviDexEffect.SetPageViewData
import app.helpers.getStringRes
import app.pager.exceptionToNetworkError
import app.pager.parseColor
import app.prefs.AppPreferences
import device.DeviceInfo

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * refresh decides whether a successful response also sends page view data and tracks a page view.
 */
class ListingLoader(
    private val viewModel: HomeViewModel,
    private val config: DeviceInfo,
    private val refresh: Boolean,
) {

    suspend fun load() {
        val params = HashMap<String, String>()
        try {
            // orEmpty turns a null module value into an empty string, used for both the params
            // entry and the fetch call.
            val moduleValue = viewModel.route.moduleValue.orEmpty()
            params["module_value"] = moduleValue
            params["build_number"] = config.versionCode
            params["module"] = "lp"
            params["mode_device"] = "AndroidApp"
            params["is_footer_required"] = "false"
            // The experiment entry is added only when the preference is non-null and non-empty.
            AppPreferences.getPdpVideoAb(viewModel.application)?.let {
                if (it.isNotEmpty()) {
                    params["pdp_media_order_ab_experiment"] = it
                }
            }
            viewModel.widgetUseCase.fetch(moduleValue, "lp", config.versionCode).collect(ListingResourceCollector(viewModel, refresh, params))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Both loading and refreshing flags are cleared here, but the widget list already in
            // state is kept, unlike the Error branch of the collector.
            viewModel._uiState.update { it.copy(isLoading = false, isRefreshing = false, error = exceptionToNetworkError(e)) }
        }
    }

    private class ListingResourceCollector(
        private val viewModel: HomeViewModel,
        private val refresh: Boolean,
        private val params: HashMap<String, String>,
    ) : FlowCollector<Resource<*>> {
        override suspend fun emit(value: Resource<*>) {
            when (value) {
                is Resource.Loading -> {
                    // Only isLoading is set, so a refresh started elsewhere keeps its isRefreshing
                    // flag until success or error.
                    viewModel._uiState.update { it.copy(isLoading = true) }
                }
                is Resource.Success -> {
                    // The list element type is not checked at runtime, so a mismatched payload
                    // fails only when the widgets are read.
                    @Suppress("UNCHECKED_CAST")
                    val responseData = value.data as ResponseData<List<WidgetView>>?
                    val widgets = responseData?.data
                    val pageEvent = responseData?.eventData?.toPageEvent()
                    // Page view data is sent only when not refreshing
                    if (!refresh && pageEvent != null) {
                        viewModel.events.send(
                            SetPageViewData(pageEvent.pageType, pageEvent.pageTypeValue, pageEvent.pageTitle)
                        )
                        viewModel.mapper.trackPageView(pageEvent)
                    }
                    // The first widget drives styling. A CoverWidgetView with viewType
                    // "cover_image_widget" gives isCoverImage true, a color from bkgColor and its
                    // own theme. Any other first widget gives its background and the theme
                    // "light". A null or empty list passes null to parseColor.
                    val firstWidget = widgets?.firstOrNull()
                    viewModel._uiState.update {
                        it.copy(
                            isLoading = false,
                            responseData = responseData,
                            isRefreshing = false,
                            widgets = widgets,
                            error = null,
                            backgroundColor = (if (firstWidget is CoverWidgetView) firstWidget.bkgColor else firstWidget?.background).parseColor(),
                            pageTitle = pageEvent?.pageTitle ?: "",
                            isCoverImage = firstWidget is CoverWidgetView && firstWidget.viewType == "cover_image_widget",
                            theme = if (firstWidget is CoverWidgetView) firstWidget.theme else "light",
                        )
                    }
                    // This logs the first widget's background even when a cover widget's bkgColor
                    // was used for the color.
                    Log.d("COLOR", firstWidget?.background.toString())
                }
                is Resource.Error -> {
                    // error may be null, in which case moduleType and response fall back to empty
                    // strings and message stays null.
                    val error = value.error
                    val screenName = viewModel.application.getStringRes(R.string.shop_home)
                    // The event always reports the shop_home page, a fixed API path and status
                    // code 0, with the params built in load.
                    val event = ActivityResponseEvent(
                        pageType = screenName,
                        pageTypeValue = "shop_home",
                        pageTitle = screenName,
                        apiUrl = "/neo/merch/fh/listing",
                        moduleType = error?.moduleType ?: "",
                        message = error?.message,
                        param = params,
                        response = error?.rawResponse ?: "",
                        statusCode = 0,
                    )
                    viewModel.mapper.analyticsRepository.dispatchCheckoutEvent(event)
                    viewModel._uiState.update {
                        it.copy(isLoading = false, isRefreshing = false, error = value.error, widgets = null)
                    }
                }
            }
        }
    }
}
