/*
 * Turns a reco item and its index into a widget impression event, tagged with the widget's
 * position, view and event data, and passes that event to onResult. Because it implements the
 * (item, index) function type, an instance can be passed wherever such a callback is expected.
 */
package app.home2

import analytics.AnalyticsEvent
import analytics.toRecoPageEvent
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.WidgetView
import ui.model.RecoItemUi

class HomeWidgetItemHandler(
    private val onResult: (AnalyticsEvent.WidgetImpressionEvent) -> Unit,
    private val eventData: EventData?,
    private val position: Int,
    private val widgetView: WidgetView
) : (RecoItemUi, Int) -> Unit {

    override fun invoke(item: RecoItemUi, index: Int) {
        val event: AnalyticsEvent.WidgetImpressionEvent =
            item.toRecoPageEvent(eventData, position, widgetView, index)
        onResult(event)
    }

}
