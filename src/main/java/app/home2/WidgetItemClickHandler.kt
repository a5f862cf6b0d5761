package app.home2

import analytics.AnalyticsEvent.WidgetImpressionEvent
import analytics.toRecoPageEvent
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.WidgetView
import ui.model.RecoItemUi

class WidgetItemClickHandler(
    private val onAction: (WidgetImpressionEvent?) -> Unit,
    private val eventData: EventData,
    private val position: Int,
    private val widget: WidgetView
) : (RecoItemUi, Int) -> Unit {

    override fun invoke(item: RecoItemUi, index: Int) {
        // The event may be null; onAction receives it unchanged.
        val event = item.toRecoPageEvent(eventData, position, widget, index)
        onAction.invoke(event)
    }
}
