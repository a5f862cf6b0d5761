/*
 * Turns a thumbnail item into an impression analytics event and hands it to the callback. The
 * event uses the fixed widget position and widget plus the index given with each call.
 */
package app.home2

import analytics.AnalyticsEvent
import analytics.toThumbnailPageEvent
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.ThumbnailItemUi
import com.zalvilix.purplle.domain.models.WidgetView

class ThumbnailItemClickHandler(
    private val onAction: (AnalyticsEvent.FeatureImpressionEvent) -> Unit,
    private val eventData: EventData?,
    private val position: Int,
    private val widget: WidgetView
) : (ThumbnailItemUi, Int) -> Unit {

    override fun invoke(item: ThumbnailItemUi, index: Int) {
        onAction(
            item.toThumbnailPageEvent(
                eventData,
                position,
                widget,
                index
            )
        )
    }
}
