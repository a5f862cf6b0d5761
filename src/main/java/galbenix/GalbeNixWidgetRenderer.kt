package galbenix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.imagegrid.ImageGridWidget
import app.loading.ImageGridLoadingWidget
import pritetra.GalbeNixUiState
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.ImageGridWidgetView
import com.zalvilix.purplle.domain.models.WidgetView

@Composable
fun GalbeNixWidgetRenderer(
    state: GalbeNixUiState, view: WidgetView, onViewVisible: (WidgetView) -> Unit,
    onWidgetDetailsClicked: ((CardItemView) -> Unit)?, position: Int, onClick: ((WidgetClickData) -> Unit)?,
    eventData: EventData?, onItemClick: ((CardItemView) -> Unit)?
) {
    // Inactive widgets render nothing at all, not even the loading placeholder.
    if (!view.isActive) return

    // Only ImageGridWidgetView is handled. Any other widget type renders nothing.
    when (view) {
        is ImageGridWidgetView ->
            if (view.isLoading) {
                // Only the loading placeholder receives onViewVisible here. The loaded grid below
                // is not given it.
                ImageGridLoadingWidget(widgetView = view, onViewVisible = onViewVisible)
            } else {
                // Keyed on onItemClick so the lambda stays the same object across recompositions
                // and only changes when the callback does. The tapped index is dropped.
                val itemClickHandler = remember(onItemClick) {
                    { item: CardItemView, _: Int -> onItemClick?.invoke(item) }
                }
                // Click events carry the widget's position and tracking data along with the tapped item
                val actionHandler = remember(onClick, eventData, position, view) {
                    { item: CardItemView, index: Int ->
                        onClick?.invoke(WidgetClickData(view, position, index, item, eventData))
                    }
                }
                ImageGridWidget(
                    modifier = Modifier,
                    itemClickHandler = itemClickHandler,
                    actionHandler = actionHandler,
                    widget = view,
                )
            }
    }
}
