package app.home2

import analytics.AnalyticsEvent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.WidgetView

/**
 * Each callback is a wrapper that binds this widget's position and eventData. extraWidget reaches
 * only the grid item impression and action handlers.
 */
@Composable
fun HomeWidgetsContent(
    widget: WidgetView?,
    onAction: (AnalyticsEvent) -> Unit,
    eventData: EventData?,
    position: Int,
    onEvent: (Any) -> Unit,
    extraWidget: WidgetView?
) {
    // A null widget or missing paddingValues gives zero padding on every side.
    val padding = widget?.paddingValues ?: PaddingValues()

    BannerComposables(
        modifier = Modifier.padding(padding),
        widget = widget,
        onSliderAction = FullSliderActionLambda(position, eventData, onAction, onEvent),
        onOfferAction = OfferItemData(position, eventData, onAction, onEvent),
        onProductItemImpression = GridItemTrackHandler(onAction, eventData, position, extraWidget),
        onProductItemAction = GridItemTrackAction(onAction, eventData, position, extraWidget)
    )
}
