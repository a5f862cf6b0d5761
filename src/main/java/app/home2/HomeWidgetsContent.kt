/*
 * Renders one cover image widget, padded by the widget's own values. Its thumbnail and grid tap
 * callbacks and its two impression callbacks are built from the same position and eventData.
 */
package app.home2

import analytics.AnalyticsEvent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.WidgetView

@Composable
fun HomeWidgetsContent(
    widget: WidgetView?,
    onAction: (AnalyticsEvent) -> Unit,
    eventData: EventData?,
    position: Int,
    onEvent: (String?) -> Unit,
    extraWidget: WidgetView?
) {
    // A null widget gets zero padding instead of failing, and the null widget is still passed on
    // to the renderer.
    val padding = widget?.getPaddingValues() ?: PaddingValues()

    // The tap handlers get onEvent and no widget. The impression handlers get extraWidget, not
    // widget, and no onEvent.
    RenderCoverImageWidget(
        modifier = Modifier.padding(padding),
        view = widget,
        thumbnailWidgetCLick = ThumbnailTrackAction(position, eventData, onAction, onEvent),
        gridItemClick = GridItemClickAction(position, eventData, onAction, onEvent),
        thumbnailFeatureImpression = GridItemTrackHandler(onAction, eventData, position, extraWidget),
        gridFeatureImpression = GridItemTrackAction(onAction, eventData, position, extraWidget)
    )
}
