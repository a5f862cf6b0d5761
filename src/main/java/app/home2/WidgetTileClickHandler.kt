/*
 * Turns a tapped grid tile into a feature impression event with toGridPageEvent, using the page
 * event data, widget position, widget and tile index, and hands it to onAction.
 */
package app.home2

import analytics.AnalyticsEvent.FeatureImpressionEvent
import analytics.toGridPageEvent
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.GridItemUi
import com.zalvilix.purplle.domain.models.WidgetView

class WidgetTileClickHandler(
    private val onAction: (FeatureImpressionEvent) -> Unit,
    private val eventData: EventData?,
    private val position: Int,
    private val widget: WidgetView
) : (GridItemUi, Int) -> Unit {

    override fun invoke(item: GridItemUi, index: Int) {

        val event = item.toGridPageEvent(eventData,position, widget, index)
        onAction.invoke(event)
    }
}
