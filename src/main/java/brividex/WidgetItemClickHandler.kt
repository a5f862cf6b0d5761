/*
 * Reports a grid item as a feature impression event and does nothing else. The event is built from
 * the page event data, the widget's position in the page, the widget itself and the item's index.
 */
package brividex

import analytics.AnalyticsEvent
import analytics.toGridPageEvent
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.GridItemUi
import com.zalvilix.purplle.domain.models.WidgetView

internal class WidgetItemClickHandler(
    private val onAction: (AnalyticsEvent.FeatureImpressionEvent) -> Unit,
    private val eventData: EventData,
    private val position: Int,
    private val widget: WidgetView,
) : (GridItemUi, Int) -> Unit {

    override fun invoke(item: GridItemUi, index: Int) {
        val event = item.toGridPageEvent(
            pageData = eventData,
            widgetIndex = position,
            widget = widget,
            itemIndex = index,
        )
        onAction(event)
    }
}
