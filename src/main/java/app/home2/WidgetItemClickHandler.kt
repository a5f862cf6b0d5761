/*
 * Converts a tapped recommendation item into a widget impression event with toRecoPageEvent, using
 * the page event data, widget position, widget and item index, and passes it to onAction.
 */
package app.home2

import analytics.AnalyticsEvent.WidgetImpressionEvent
import analytics.toRecoPageEvent
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.WidgetView
import ui.model.RecoItemUi

class WidgetItemClickHandler(
    private val onAction: (WidgetImpressionEvent) -> Unit,
    private val eventData: EventData?,
    private val position: Int,
    private val widget: WidgetView
) : (RecoItemUi?, Int) -> Unit {

    override fun invoke(item: RecoItemUi?, index: Int) {
        // A null item sends nothing.
        if (item != null) onAction.invoke(item.toRecoPageEvent(eventData, position, widget, index))
    }
}
