/*
 * Implements the (item, index) function type so an instance can be passed wherever a thumbnail
 * click lambda is expected. Each click becomes one analytics event handed to onItemClick.
 */
package app.thankyou3

import analytics.AnalyticsEvent
import analytics.toThumbnailPageEvent
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.ThumbnailItemUi
import com.zalvilix.purplle.domain.models.WidgetView
import com.zalvilix.purplle.domain.models.thank_you.ThankYouView

/**
 * Forwards a thumbnail click as an analytics event built from the item and the widget's position.
 */
class ThumbnailClickHandler(
    private val onItemClick: (AnalyticsEvent?) -> Unit,
    private val eventData: EventData,
    private val position: Int,
    private val thankYouView: ThankYouView
) : (ThumbnailItemUi, Int) -> Unit {
    /**
     * position is the widget's index on the page and innerPosition is the item's index inside it.
     * The cast requires thankYouView to be a WidgetView at runtime and throws ClassCastException
     * otherwise.
     */
    override fun invoke(item: ThumbnailItemUi, innerPosition: Int) {
        onItemClick(
            item.toThumbnailPageEvent(
                pageData = eventData,
                widgetIndex = position,
                widget = thankYouView as WidgetView,
                itemIndex = innerPosition
            )
        )
    }
}
