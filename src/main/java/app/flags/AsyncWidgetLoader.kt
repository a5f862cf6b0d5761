/*
 * Fills one slot of the page's widget list asynchronously. load fetches the data for a view marked
 * as async and passes every emission to WidgetViewCollector. The collector writes a loading copy,
 * the fetched widget or a cleared copy of the original view into position index through
 * replaceWidget. When a fetch fails, the slot ends up with the cleared view rather than the
 * loading one.
 */
package app.flags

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

class AsyncWidgetLoader(
	private val view: WidgetView,
	private val viewModel: WidgetViewModel,
	private val index: Int,
) {
	@Suppress("TooGenericExceptionCaught")
	suspend fun load() {
		try {
			// Views not flagged as async are left as they are, and nothing is fetched.
			if (!view.isAsyncView) return
			viewModel.pageRepository.fetch(view.viewDto)
				.collect(WidgetViewCollector(viewModel, index, view))
		} catch (e: CancellationException) {
			// Cancellation is rethrown before the general catch, so the coroutine stops instead of
			// clearing the widget.
			throw e
		} catch (e: Exception) {
			// Any other exception from the fetch, from collecting, or from the cast on Success puts the
			// cleared state of the original view in the slot.
			viewModel.replaceWidget(index, viewModel.clearWidgetState(view))
		}
	}

	private class WidgetViewCollector(
		private val viewModel: WidgetViewModel,
		private val index: Int,
		private val view: WidgetView,
	) : FlowCollector<Resource<*>> {
		/**
		 * All writes go to the same index, so each emission overwrites whatever the previous one
		 * placed there.
		 */
		override suspend fun emit(value: Resource<*>) {
			when (value) {
				is Resource.Loading -> {
					// Known widget types are shown in their loading state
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
					// Types outside the list are written back unchanged, so they show no loading
					// state.
					viewModel.replaceWidget(index, loadingView)
				}

				is Resource.Success -> {
					// Success must carry a ResponseData whose data is a WidgetView. A null at
					// either level falls through to the else branch.
					val widget = (value.data as ResponseData<*>?)?.data as WidgetView?
					if (widget != null) {
						viewModel.replaceWidget(index, widget)
					} else {
						viewModel.replaceWidget(index, viewModel.clearWidgetState(view))
					}
				}

				is Resource.Error -> {
					viewModel.replaceWidget(index, viewModel.clearWidgetState(view))
				}
			}
		}
	}
}
