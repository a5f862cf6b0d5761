/*
 * Turns a grid item tap into an analytics impression. invoke builds the event from the item, the
 * widget's event data, the widget's position, the widget and the item's index, then hands it to
 * onClick.
 */
package galbenix

import analytics.AnalyticsEvent
import analytics.toGridPageEvent
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.GridItemUi
import com.zalvilix.purplle.domain.models.WidgetView

class GridItemActionHandler(
    private val onClick: (AnalyticsEvent.FeatureImpressionEvent) -> Unit,
    private val eventData: EventData?,
    private val position: Int,
    private val widgetView: WidgetView,
) : (GridItemUi, Int) -> Unit {
    override fun invoke(ui: GridItemUi, index: Int) {
        val event =
            ui.toGridPageEvent(
                    eventData,
                position,
                widgetView,
                index
            )

        onClick(event)
    }
}
