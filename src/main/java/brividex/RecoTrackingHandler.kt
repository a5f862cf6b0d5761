/*
 * Handles a tap on a recommended item. It first reports an analytics click event when the item
 * carries one, then passes the item, converted to a ProductItem, to onItemClick.
 */
package brividex

import analytics.AnalyticsEvent
import analytics.toRecoItemEvent
import app.helpers.toProductItem
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.model.video.ProductItem
import com.zalvilix.purpllebase.PurplleApplication
import ui.model.RecoItemUi

class RecoTrackingHandler(
    private val position: Int, private val eventData: EventData,
    private val onItemClick: (ProductItem) -> Unit,
    private val onTrack: (AnalyticsEvent.WidgetClickEvent) -> Unit,
) : Function2<RecoItemUi, Int, Unit> {
    override fun invoke(p1: RecoItemUi, p2: Int) {
        val addToCatEvent = p1.event
        // Items with no event skip tracking but still reach onItemClick below.
        if (addToCatEvent != null) {
            // The referrer page type and value are read from the application singleton on each
            // tap.
            val ktxApp = PurplleApplication.instance
            onTrack(
                addToCatEvent.toRecoItemEvent(
                    eventData, position, p2, ktxApp.referrerPageType, ktxApp.referrerPageTypeValue
                )
            )
        }
        onItemClick(p1.toProductItem())
    }
}
