/*
 * Acts as the click callback for a recommendation item. It may report an analytics event, and then
 * it always opens the product. The analytics event is built from the item's own event data plus
 * the widget's event data, position, tapped index and the session and user ids.
 */
package app.reco.ui

import analytics.AnalyticsEvent as EventActions
import analytics.toRecoItemEvent
import app.helpers.toProductItem
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.model.video.ProductItem
import com.zalvilix.purpllebase.PurplleApplication
import ui.model.RecoItemUi

/**
 * Handles reco item clicks with analytics tracking.
 */
class RecoItemClickHandler(
    private val position: Int,
    private val event: EventData,
    private val onProductClick: (ProductItem) -> Unit,
    private val onAnalyticsEvent: (EventActions.WidgetClickEvent) -> Unit
) : Function2<RecoItemUi, Int, Unit> {

    override fun invoke(recoItem: RecoItemUi, index: Int) {
        var analyticsEvent: EventActions.WidgetClickEvent? = null

        // An event is built only when the item carries its own event data; otherwise nothing is
        // reported.
        recoItem.event?.let { eventData ->
            val application = PurplleApplication.instance
            analyticsEvent = toRecoItemEvent(
                eventData,
                event,
                position,
                index,
                application.sessionId,
                application.userId
            )
        }

        analyticsEvent?.let { onAnalyticsEvent(it) }
        // Runs after the analytics callback whether or not an event was built, so a product click
        // is never lost.
        onProductClick(recoItem.toProductItem())
    }
}
