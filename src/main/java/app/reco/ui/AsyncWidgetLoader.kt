/*
 * Drives one list slot through the states of a repository flow. Each emission becomes a widget
 * that HomeViewModel.replaceWidget writes back at the fixed index, so the slot may show a loading
 * copy before settling on the fetched or reset widget. Views that are not async return before any
 * fetch. Cancellation is rethrown so the coroutine stops, while any other exception falls back to
 * the reset widget.
 */
package app.reco.ui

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

/**
 * Loads the content of an async widget and replaces the list item at [index] with its loading
 * state, the fetched widget, or the reset widget when the fetch fails or returns no data.
 */
internal class AsyncWidgetLoader(
    private val view: WidgetView,
    private val viewModel: HomeViewModel,
    private val index: Int
) {

    /**
     * Suspends until the fetch flow completes, so it must be called from a coroutine; every
     * emission writes the same index again.
     */
    suspend fun load() {
        try {
            // A non-async view leaves the list item untouched.
            if (!view.isAsyncView) return

            viewModel.itemRepository.fetch(view.viewDto)
                .collect { state ->
                    when (state) {
                        is Resource.Loading ->
                            when (view) {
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
                            }.also {
                                // Types not listed above are written back unchanged, without a
                                // loading flag.
                                viewModel.replaceWidget(index, it)
                            }

                        is Resource.Success -> {
                            // Both safe casts yield null unless the data is a ResponseData whose
                            // own data is a WidgetView.
                            val widget = (state.data as? ResponseData<*>)?.data as? WidgetView
                            if (widget != null) {
                                viewModel.replaceWidget(index, widget)
                            } else {
                                // A success without a usable widget is handled the same way as an
                                // error.
                                viewModel.replaceWidget(index, viewModel.resetWidget(view))
                            }
                        }

                        is Resource.Error ->
                            viewModel.replaceWidget(index, viewModel.resetWidget(view))
                    }
                }

        } catch (e: CancellationException) {
            // CancellationException is an Exception, so it must be caught first; otherwise the
            // catch below would swallow cancellation and write a reset widget.
            throw e
        } catch (e: Exception) {
            // Covers failures thrown by the fetch, the collection or replaceWidget itself.
            viewModel.replaceWidget(index, viewModel.resetWidget(view))
        }
    }
}
