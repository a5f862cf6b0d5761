/*
 * Acts as the click callback for a banner item inside a widget view, and does no navigation. It
 * turns the item, its index, the stored event data, the widget position and the widget view into a
 * banner page event and hands that to onAction.
 */
package app.reco.ui

import analytics.AnalyticsEvent as EventActions
import analytics.toBannerPageEvent
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.BannerItemUi
import com.zalvilix.purplle.domain.models.WidgetView

/**
 * Handles banner widget clicks with analytics tracking.
 */
class BannerWidgetClickHandler(
    private val onAction: (EventActions) -> Unit,
    private val event: EventData,
    private val position: Int,
    private val widgetView: WidgetView
) : Function2<BannerItemUi, Int, Unit> {

    override fun invoke(item: BannerItemUi, itemIndex: Int) {
        val featureImpressionEvent = item.toBannerPageEvent(
            event = event,
            widgetPosition = position,
            widgetView = widgetView,
            itemIndex = itemIndex
        )
        onAction(featureImpressionEvent)
    }
}
