/*
 * Maps each emission of the suggestions request onto screen state. Loading sets the loading flag
 * and the refresh flag from the constructor. Success stores the widgets and the whole response and
 * clears any error. Error clears the widgets after logging an analytics event that carries the
 * request params.
 */
package app.reco.ui

import analytics.AnalyticsEvent.ActivityResponseEvent
import analytics.toPageEvent
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.ResponseData
import com.zalvilix.purplle.domain.models.WidgetView
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class SuggestionsCollector(private val viewModel: HomeViewModel, private val params: HashMap<String, String>, private val isRefresh: Boolean,
) : FlowCollector<Resource<ResponseData<List<@JvmSuppressWildcards WidgetView>>>> {
    override suspend fun emit(value: Resource<ResponseData<List<WidgetView>>>) {
        when (value) {
            is Resource.Loading -> viewModel.state.update { it.copy(isLoading = true, isRefreshing = isRefresh) }
            is Resource.Success -> {
                // A null response leaves both widgets and responseData null and fires no page
                // view.
                val data = value.data
                val widgetList = data?.data
                // Fire page view event
                data?.eventData?.let { viewModel.analytics.trackPageView(it.toPageEvent()) }
                // isRefreshing is cleared here and on error, so it stays true only between Loading
                // and an outcome.
                viewModel.state.update { it.copy(isLoading = false, widgets = widgetList, isRefreshing = false, error = null, responseData = data) }
            }
            is Resource.Error -> {
                viewModel.analytics.let { log ->
                    val err = value.error
                    // Missing error details become empty strings for moduleType and response,
                    // while the message may stay null; statusCode is always sent as 0.
                    val serverCode = err?.moduleType ?: ""
                    val msg = err?.message
                    val rawError = err?.rawResponse ?: ""
                    log.analyticsRepository.dispatchCheckoutEvent(ActivityResponseEvent(pageType = "search_page", pageTitle = "search_page", apiUrl = "/neo/merch/fh/listing", moduleType = serverCode, message = msg, param = params, response = rawError, statusCode = 0))
                }
                viewModel.state.update { it.copy(isLoading = false, widgets = null, isRefreshing = false, error = value.error) }
            }
        }
    }
}
