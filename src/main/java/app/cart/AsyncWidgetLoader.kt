/*
 * Loads one asynchronously fetched home widget and writes each state of that fetch back into the
 * view model's widget list at a fixed position. load does nothing for views not marked async.
 * Otherwise it collects the repository flow for the view's DTO through a private collector. The
 * collector turns Loading into a copy of the view flagged as loading, Success into the fetched
 * widget, and Error or an empty success into the view returned by resetView. Each result goes to
 * replaceWidgetAt with the same index.
 */
package app.cart

import com.zalvilix.purplle.domain.models.FullSliderWidgetView
import com.zalvilix.purplle.domain.models.HorizontalImageWidgetView
import com.zalvilix.purplle.domain.models.ImageGridWidgetView
import com.zalvilix.purplle.domain.models.LargeRecoWidgetView
import com.zalvilix.purplle.domain.models.RecoWidgetView
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.ResponseData
import com.zalvilix.purplle.domain.models.SingleItemWidgetView
import com.zalvilix.purplle.domain.models.SmallRecoWidgetView
import com.zalvilix.purplle.domain.models.ThumbnailWidgetView
import com.zalvilix.purplle.domain.models.TitleSubtitleWidgetView
import com.zalvilix.purplle.domain.models.WidgetView

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * index is the slot in the view model's widget list that every replacement from this loader
 * targets.
 */
class AsyncWidgetLoader(
    private val view: WidgetView,
    private val viewModel: HomeViewModel,
    private val index: Int,
) {

    suspend fun load() {
        try {
            if (!view.isAsyncView) {
                return
            }
            viewModel.widgetRepository
                .fetch(view.viewDto)
                .collect(WidgetResourceCollector(viewModel, index, view))
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the launching coroutine can stop; otherwise the generic
            // catch below would swallow it and reset the widget.
            throw e
        } catch (e: Exception) {
            // Any other exception from fetching or collecting resets the widget at index, so it cannot
            // stay in a loading state.
            HomeViewModel.replaceWidgetAt(viewModel, index, HomeViewModel.resetView(viewModel, view)!!)
        }
    }

    private class WidgetResourceCollector(
        private val viewModel: HomeViewModel,
        private val index: Int,
        private val view: WidgetView,
    ) : FlowCollector<Resource<*>> {
        override suspend fun emit(value: Resource<*>) {
            when (value) {
                is Resource.Loading -> {
                    // Set widget to loading state
                    val loadingView = when (view) {
                        is FullSliderWidgetView -> view.copy(isLoading = true)
                        is RecoWidgetView -> view.copy(isLoading = true)
                        is ImageGridWidgetView -> view.copy(isLoading = true)
                        is ThumbnailWidgetView -> view.copy(isLoading = true)
                        is LargeRecoWidgetView -> view.copy(isLoading = true)
                        is SmallRecoWidgetView -> view.copy(isLoading = true)
                        is HorizontalImageWidgetView -> view.copy(isLoading = true)
                        is TitleSubtitleWidgetView -> view.copy(isLoading = true)
                        is SingleItemWidgetView -> view.copy(isLoading = true)
                        else -> view
                    }
                    // View types outside the list above fall through unchanged, so replaceWidgetAt
                    // still runs with the original view.
                    HomeViewModel.replaceWidgetAt(viewModel, index, loadingView)
                }
                is Resource.Success -> {
                    // The payload is cast in two steps. A null at either level takes the reset
                    // branch. A payload that is not a WidgetView throws ClassCastException out of
                    // emit and collect, and load's catch then resets the widget as well.
                    val widget = (value.data as ResponseData<*>?)?.data as WidgetView?
                    if (widget != null) {
                        HomeViewModel.replaceWidgetAt(viewModel, index, widget)
                    } else {
                        HomeViewModel.replaceWidgetAt(viewModel, index, HomeViewModel.resetView(viewModel, view)!!)
                    }
                }
                is Resource.Error -> {
                    HomeViewModel.replaceWidgetAt(viewModel, index, HomeViewModel.resetView(viewModel, view)!!)
                }
            }
        }
    }
}
