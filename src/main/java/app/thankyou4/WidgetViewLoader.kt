/*
 * Fetches the content of one async widget and swaps the result into the ThankYou list at a fixed
 * position. While loading, the widget is marked selected and a resolved view replaces it. An
 * error, a null payload or a thrown exception puts the original widget back with its style reset.
 */
package app.thankyou4

import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.ResponseData
import com.zalvilix.purplle.domain.models.WidgetView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Resolves one async widget view for a specific ThankYou block.
 */
class WidgetViewLoader(
    private val view: WidgetView,
    private val viewModel: ThankYouViewModel,
    private val position: Int
) {

    suspend operator fun invoke() {
        try {
            // A view that is not async returns before any fetch, so its slot keeps its current
            // view.
            if (!view.isAsyncView) return
            (viewModel.widgetRepository.fetch(view.viewDto) as Flow<Resource<ResponseData<WidgetView>>>).collect(collector)
        } catch (e: Exception) {
            // An exception from the fetch or the collector ends the same way as an Error emission.
            viewModel.replaceThankYouView(position, viewModel.resetWidgetStyle(view))
        }
    }

    private val collector = object : FlowCollector<Resource<ResponseData<WidgetView>>> {

        override suspend fun emit(value: Resource<ResponseData<WidgetView>>) {
            when (value) {
                is Resource.Loading -> {
                    viewModel.replaceThankYouView(position, viewModel.setWidgetSelected(view, true))
                }
                is Resource.Error -> {
                    viewModel.replaceThankYouView(position, viewModel.resetWidgetStyle(view))
                }
                is Resource.Success -> {
                    // A Success with a null payload is handled like an error.
                    val resolvedView = value.data?.data
                    if (resolvedView != null) {
                        viewModel.setWidgetSelected(view, false)
                        viewModel.replaceThankYouView(position, resolvedView)
                    } else {
                        viewModel.replaceThankYouView(position, viewModel.resetWidgetStyle(view))
                    }
                }
            }
        }
    }
}
