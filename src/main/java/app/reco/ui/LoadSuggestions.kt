/*
 * Loads the suggestions widget list through the widget repository and lets SuggestionsCollector
 * turn its emissions into screen state. Any non-cancellation exception raised while building the
 * params or collecting becomes an error state here.
 */
package app.reco.ui

import device.DeviceInfo
import app.pager.exceptionToNetworkError
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.ResponseData
import com.zalvilix.purplle.domain.models.WidgetView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import app.prefs.AppPreferences

// ── Load suggestions widget (module_value=suggestions) ──────────────────────

suspend fun loadSuggestions(appConfig: DeviceInfo, viewModel: HomeViewModel, isRefresh: Boolean) {
    try {
        // These params are not passed to fetch; SuggestionsCollector only attaches them to its
        // error analytics event.
        val params = hashMapOf(
            "module_value" to "suggestions",
            "build_number" to appConfig.versionCode,
            "module" to "pages",
            "mode_device" to "AndroidApp",
            "is_footer_required" to "false"
        )
        val pdpAb = AppPreferences.getPdpVideoAb(viewModel.application)
        // The experiment key is added only when the stored value is non-empty.
        if (!pdpAb.isNullOrEmpty()) params["pdp_media_order_ab_experiment"] = pdpAb
        @Suppress("UNCHECKED_CAST")
        (viewModel.widgetRepository.fetch("suggestions", "pages", appConfig.versionCode) as Flow<Resource<ResponseData<List<WidgetView>>>>)
            .collect(SuggestionsCollector(viewModel, params, isRefresh))
    } catch (e: Exception) {
        // Rethrowing cancellation lets the calling coroutine stop normally instead of showing an
        // error.
        if (e is CancellationException) throw e
        // Any other exception thrown while building or collecting stops loading, clears widgets and
        // becomes the state's error.
        viewModel.state.update { it.copy(
            isLoading = false, widgets = null, error = e.exceptionToNetworkError()
        ) }
    }
}
