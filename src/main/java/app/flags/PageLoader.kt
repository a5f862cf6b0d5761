/*
 * Loads the home page's widget list and mirrors each state of the fetch into the view model's
 * state. load starts the repository fetch and collects it with PageCollector, which sets
 * isLoading, widgets, responseData and error for Loading, Success and Error results. An exception
 * thrown while fetching or collecting is turned into a network error, and widgets are cleared.
 */
package app.flags

import analytics.toPageEvent
import app.helpers.getStringRes
import app.pager.exceptionToNetworkError
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.ResponseData
import com.zalvilix.purplle.domain.models.WidgetView
import device.DeviceInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class PageLoader(
    private val session: DeviceInfo,
    private val viewModel: WidgetViewModel,
) {
    suspend fun load() {
        try {
            val params = HashMap<String, String>()
            params["module_value"] = "20222"
            params["build_number"] = session.versionCode
            params["module"] = "pages"
            params["mode_device"] = "AndroidApp"
            params["is_footer_required"] = "false"

            // The same module value and type as in params are passed directly, together with the
            // app's version code.
            viewModel.widgetRepository.fetch("20222", "pages", session.versionCode)
                    .collect(PageCollector(viewModel, params))
        } catch (e: Exception) {
            viewModel.mutableState.update {
                it.copy(
                    isLoading = false,
                    widgets = null,
                    error = exceptionToNetworkError(e),
                )
            }
        }
    }
}

private class PageCollector(
    private val viewModel: WidgetViewModel,
    private val params: HashMap<String, String>,
) : FlowCollector<Resource<*>> {

    override suspend fun emit(result: Resource<*>) {
        when (result) {
            is Resource.Loading -> {
                // Only isLoading changes, so widgets from an earlier load stay in state while
                // reloading.
                viewModel.mutableState.update { it.copy(isLoading = true) }
            }
            is Resource.Success -> {
                // These casts check only the outer types, ResponseData and List; the element type
                // is not checked at this point.
                val page = result.data as ResponseData<*>?
                val widgets = page?.data as List<WidgetView>?
                page?.eventData?.toPageEvent()
                viewModel.mutableState.update {
                    // The error field is reset here, so an earlier error does not stay in state.
                    it.copy(
                        isLoading = false,
                        widgets = widgets,
                        responseData = page as ResponseData<List<WidgetView>>?,
                        error = null,
                    )
                }
            }
            is Resource.Error -> {
                val error = result.error
                val pageName = viewModel.application.getStringRes(R.string.shop_home)
                // Error details are read but not reported further
                error?.moduleType
                error?.message
                error?.rawResponse
                    // Like the catch in load, this clears widgets and stops loading, but it keeps
                    // the error object from the result as given.
                    viewModel.mutableState.update {
                        it.copy(
                            isLoading = false,
                            widgets = null,
                            error = result.error,
                        )
                    }
            }
        }
    }
}
