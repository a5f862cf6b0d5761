/*
 * Turns a thumbnail click into an analytics feature-impression event and hands it to onClick. The
 * event data, position and view are fixed at construction, and each click supplies the item and
 * its index.
 */
package app.thankyou3

import analytics.AnalyticsEvent
import analytics.toThumbnailPageEvent
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.ThumbnailItemUi
import com.zalvilix.purplle.domain.models.WidgetView
import com.zalvilix.purplle.domain.models.thank_you.ThankYouView

class ThankYouThumbnailClick(
    private val onClick: (AnalyticsEvent.FeatureImpressionEvent) -> Unit,
    private val eventData: EventData?,
    private val position: Int,
    private val thankYouView: ThankYouView
) : (ThumbnailItemUi, Int) -> Unit {

    /**
     * The constructor's position and the call's pos both go into the event; the cast requires
     * thankYouView to be a WidgetView at run time.
     */
    override fun invoke(item: ThumbnailItemUi, pos: Int) {
        // Build the event; the view is passed as a WidgetView
        val baseEvent = item.toThumbnailPageEvent(
            eventData,
            position,
            thankYouView as WidgetView,
            pos
        )

        onClick(baseEvent)
    }
}
