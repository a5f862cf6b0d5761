/*
 * Turns each grid item shown into an impression event, tagged with this widget's row, the widget
 * view and the item's index, and passes it to onEvent.
 */
package app.reco.ui

import analytics.AnalyticsEvent
import analytics.toGridPageEvent
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.GridItemUi
import com.zalvilix.purplle.domain.models.WidgetView

internal class GridItemViewHandler(
    private val onEvent: (AnalyticsEvent.FeatureImpressionEvent) -> Unit,
    private val eventData: EventData?,
    private val position: Int,
    private val widgetView: WidgetView,
) : (GridItemUi, Int) -> Unit {
    override fun invoke(gridItem: GridItemUi, index: Int) {
        // eventData may be null here; it is passed on unchanged to toGridPageEvent.
        val event = gridItem.toGridPageEvent(
            eventData = eventData,
            widgetRow = position,
            widgetView = widgetView,
            widgetPosition = index
        )
        onEvent(event)
    }
}
