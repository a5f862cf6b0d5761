/*
 * A suspend lambda object, usable as a LaunchedEffect block, that reports the thumbnail view's
 * widget id and ignores its scope.
 */
package app.loading

import com.zalvilix.purplle.domain.models.ThumbnailWidgetView
import kotlinx.coroutines.CoroutineScope

class ThumbnailWidgetIdLambda(
    private val onWidgetClick: (String) -> Unit,
    private val view: ThumbnailWidgetView,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onWidgetClick(view.widgetId)
    }
}
