/*
 * Acts as the click callback for an item in a recommendation widget, and does no navigation. It
 * converts the item and its index, with the stored event data, widget position and widget view,
 * into a reco page event and forwards it to onAction.
 */
package app.reco.ui

import analytics.AnalyticsEvent as EventActions
import analytics.toRecoPageEvent
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.WidgetView
import ui.model.RecoItemUi

/**
 * Handles widget item clicks with analytics tracking.
 */
class WidgetItemClickHandler(
    private val onAction: (EventActions) -> Unit,
    private val event: EventData,
    private val position: Int,
    private val widgetView: WidgetView
) : Function2<RecoItemUi, Int, Unit> {

    override fun invoke(recoItem: RecoItemUi, itemIndex: Int) {
        val analyticsEvent = recoItem.toRecoPageEvent(
            event = event,
            widgetPosition = position,
            widgetView = widgetView,
            itemIndex = itemIndex
        )
        onAction(analyticsEvent)
    }
}
