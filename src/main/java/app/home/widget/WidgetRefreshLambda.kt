/*
 * Refreshes one widget by fetching its config when it is an async view and collecting the results
 * with a WidgetRefreshCollector. On a failure the widget at its position is reset while the scope
 * is active. The cache entry under widgetKey is removed however the call ends.
 */
package app.home.widget

import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.ResponseData
import com.zalvilix.purplle.domain.models.WidgetView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class WidgetRefreshLambda(
    private val view: WidgetView,
    private val viewModel: HomeViewModel,
    private val position: Int,
    private val widgetKey: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // A view that is not async is never fetched; the only effect is the cache removal in
            // finally.
            if (view.isAsyncView) {
                // The repository's flow carries the widget's ResponseData, as the collector reads it.
                @Suppress("UNCHECKED_CAST")
                (viewModel.configRepository.fetch(view.viewDto) as Flow<Resource<ResponseData<WidgetView?>>>).collect(WidgetRefreshCollector(scope, viewModel, position, view))
            }
        } catch (e: Exception) {
            // This catch also takes CancellationException. When the scope has been cancelled,
            // isActive is false and the widget is left as the collector last set it.
            if (scope.isActive) viewModel.replaceWidget(position, viewModel.resetWidget(view)!!)
        } finally {
            // Runs after success, failure or cancellation alike, so the key is freed on every path
            // out of invoke.
            viewModel.cache.remove(widgetKey)
        }
    }
}
