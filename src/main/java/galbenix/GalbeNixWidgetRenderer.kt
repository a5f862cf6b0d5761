/*
 * Renders one widget view: inactive views draw nothing, image grid views show a loading
 * placeholder or the grid, and other view types draw nothing. For the grid, it wraps the caller's
 * callbacks in remembered lambdas that forward the tapped item or build an analytics event.
 */
package galbenix

import analytics.AnalyticsEvent
import analytics.toGridPageEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.imagegrid.ImageGridWidget
import app.loading.imageGridLoadingWidget
import com.zalvilix.purplle.domain.models.GridItemUi
import pritetra.GalbeNixUiState
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.ImageGridWidgetView
import com.zalvilix.purplle.domain.models.WidgetView

@Composable
fun GalbeNixWidgetRenderer(
    state: GalbeNixUiState, view: WidgetView, onViewVisible: (String) -> Unit,
    onWidgetDetailsClicked: ((GridItemUi) -> Unit)?, position: Int, onClick: ((AnalyticsEvent) -> Unit)?,
    eventData: EventData?, onItemClick: ((GridItemUi) -> Unit)?
) {
    // This check runs before the type switch, so an inactive view renders nothing even while it is
    // loading.
    if (!view.isActive) return

    when (view) {
        is ImageGridWidgetView ->
            if (view.isLoading) {
                // While loading, only onViewVisible is passed on and the click callbacks go
                // unused.
                imageGridLoadingWidget(imageGridWidgetView = view, onViewVisible = onViewVisible)
            } else {
                // Keyed on onItemClick, the lambda survives recompositions until the callback
                // changes. It drops the index, and a null onItemClick makes taps do nothing.
                val itemClickHandler: (GridItemUi, Int) -> Unit = remember(onItemClick) {
                    { item: GridItemUi, _: Int -> onItemClick?.invoke(item) }
                }
                // Impression events carry the widget's position and tracking data along with the item
                val actionHandler: (GridItemUi, Int) -> Unit = remember(onClick, eventData, position, view) {
                    { item: GridItemUi, index: Int ->
                        onClick?.invoke(item.toGridPageEvent(eventData, position, view, index))
                    }
                }
                ImageGridWidget(Modifier, view, itemClickHandler, actionHandler)
            }
        else -> Unit
    }
}
