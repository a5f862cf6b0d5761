/*
 * Applies the results of refreshing one widget to the view model's widget at a fixed position.
 * Loading swaps in a copy of the original widget flagged as loading. Success swaps in the fetched
 * widget, while a missing result or an error swaps in the view model's reset version of the
 * original. Emissions that arrive after the scope stops being active are ignored.
 */
package app.home.widget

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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

/**
 * view is the widget as it was before the refresh, and every branch builds its replacement from
 * it. position is used as given; nothing checks what is stored there now.
 */
class WidgetRefreshCollector(
    private val scope: CoroutineScope,
    private val viewModel: HomeViewModel,
    private val position: Int,
    private val view: WidgetView,
) : FlowCollector<Resource<ResponseData<WidgetView?>>> {
    /**
     * Each emission replaces the widget at position exactly once, so the last emission decides
     * what stays there.
     */
    override suspend fun emit(value: Resource<ResponseData<WidgetView?>>) {
        if (!scope.isActive) return
        // Only the listed types get the loading flag; any other widget type is put back
        // unchanged while loading.
        when (value) {
            is Resource.Loading -> viewModel.replaceWidget(
                position,
                when (val w = view) {
                    is FullSliderWidgetView -> w.copy(isLoading = true)
                    is RecoWidgetView -> w.copy(isLoading = true)
                    is ImageGridWidgetView -> w.copy(isLoading = true)
                    is ThumbnailWidgetView -> w.copy(isLoading = true)
                    is LargeRecoWidgetView -> w.copy(isLoading = true)
                    is SmallRecoWidgetView -> w.copy(isLoading = true)
                    is HorizontalImageWidgetView -> w.copy(isLoading = true)
                    is TitleSubtitleWidgetView -> w.copy(isLoading = true)
                    is SingleItemWidgetView -> w.copy(isLoading = true)
                    else -> w
                },
            )
            is Resource.Success -> {
                // A null Resource data and a null inner data both lead to the reset widget.
                val nw = value.data?.data
                // resetWidget must return non-null for this view, because !! throws otherwise.
                if (nw != null) viewModel.replaceWidget(position, nw) else viewModel.replaceWidget(position, viewModel.resetWidget(view)!!)
            }
            is Resource.Error -> viewModel.replaceWidget(position, viewModel.resetWidget(view)!!)
        }
    }
}
