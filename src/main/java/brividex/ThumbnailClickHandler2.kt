/*
 * Reports thumbnail clicks as analytics events. The page data, widget position and widget are
 * fixed at construction, and each call adds the clicked item and its index, converts them with
 * toThumbnailPageEvent and passes the result to onEvent.
 */
package brividex

import analytics.AnalyticsEvent
import analytics.toThumbnailPageEvent
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.ThumbnailItemUi
import com.zalvilix.purplle.domain.models.WidgetView

class ThumbnailClickHandler2(
    private val onEvent: (AnalyticsEvent) -> Unit,
    private val eventData: EventData,
    private val position: Int,
    private val widget: WidgetView
) : (ThumbnailItemUi, Int) -> Unit {
    override fun invoke(item: ThumbnailItemUi, index: Int) {
        onEvent(
            item.toThumbnailPageEvent(
                pageData = eventData,
                widgetIndex = position,
                widget = widget,
                itemIndex = index
            )
        )
    }
}
