/*
 * Runs one home page load. It resolves the module value, writes the request fields into the shared
 * params map, fetches the page from the navigation repository and passes every emitted Resource to
 * a PageLoadCollector. Any other exception raised while fetching or collecting becomes an error
 * state, set only while the scope is active, and is always reported as an analytics event.
 * Cancellation is rethrown untouched.
 */
package app.home.widget

import analytics.AnalyticsEvent
import app.helpers.getStringRes
import app.pager.exceptionToNetworkError
import app.prefs.AppPreferences
import com.zalvilix.purplle.R
import device.DeviceInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive

/**
 * params is changed in place, so the caller's map gains the request keys, and the same map goes to
 * the collector and the error event.
 */
class PageLoadLambda(
    private val moduleValue: String?,
    private val viewModel: HomeViewModel,
    private val params: HashMap<String, String>,
    private val buildConfig: DeviceInfo,
    private val showLoading: Boolean,
) {
    /**
     * The scope does not launch anything here. It is passed to the collector and checked before
     * the error state is written.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val application = viewModel.application
        val uiState = viewModel.uiState
        try {
            // A missing or blank module value falls back to "home"
            val safeModuleValue = (moduleValue ?: viewModel.uiStateFlow.value.selectedTab?.action)
                ?.takeIf { it.isNotBlank() }
                ?: "home"
            params["build_number"] = buildConfig.versionCode
            // Each key set here replaces any entry of the same name. For example, with moduleValue
            // null and a selected tab action of "offers", module_value becomes "offers".
            params["module_value"] = safeModuleValue
            params["module"] = "pages"
            params["mode_device"] = "AndroidApp"
            params["is_footer_required"] = "false"
            val pdpVideoAb = AppPreferences.getPdpVideoAb(application)
            // If the preference is null or empty, this key is neither set nor removed.
            if (!pdpVideoAb.isNullOrEmpty()) {
                params["pdp_media_order_ab_experiment"] = pdpVideoAb
            }
            // The resolved module value is the fetch path, and the version code serves as both
            // filterKey and build_number.
            viewModel.navigationRepository.fetch(
                path = safeModuleValue,
                componentId = "pages",
                filterKey = buildConfig.versionCode,
            ).collect(PageLoadCollector(scope, viewModel, params, showLoading))
        } catch (e: Exception) {
            // Cancellation is rethrown and neither updates the UI state nor is logged below.
            if (e is CancellationException) throw e
            // The UI state is only written while the scope is active, but the analytics event
            // below is sent either way.
            if (scope.isActive) uiState.update {
                it.copy(
                    isLoading = false,
                    widgets = null,
                    loadingWithDelay = false,
                    error = e.exceptionToNetworkError()
                )
            }
            // moduleType "Coroutine exception" separates these failures from the collector's own
            // error and "parsing_error" events.
            viewModel.widgetMapper.analyticsRepository.dispatchCheckoutEvent(
                AnalyticsEvent.ActivityResponseEvent(
                    pageType = application.getStringRes(R.string.shop_home),
                    pageTypeValue = "shop_home",
                    pageTitle = application.getString(R.string.fh_listing_api),
                    apiUrl = application.getString(R.string.fh_listing_api),
                    moduleType = "Coroutine exception",
                    message = e.message,
                    param = params,
                    response = "",
                    statusCode = 0,
                ),
            )
        }
    }
}
