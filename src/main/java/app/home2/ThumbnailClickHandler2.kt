/*
 * Turns a thumbnail click into a feature impression event and hands it to onItemClick, adding the
 * widget's position and view.
 */
package app.home2

import analytics.AnalyticsEvent
import analytics.toThumbnailPageEvent
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.ThumbnailItemUi
import com.zalvilix.purplle.domain.models.WidgetView

class ThumbnailClickHandler2(
    private val onItemClick: (AnalyticsEvent.FeatureImpressionEvent) -> Unit,
    private val eventData: EventData?,
    private val position: Int,
    private val widgetView: WidgetView,
) : (ThumbnailItemUi, Int) -> Unit {

    override fun invoke(thumbnail: ThumbnailItemUi, index: Int) {
        // position is fixed for each handler; index comes from the clicked thumbnail.
        onItemClick(thumbnail.toThumbnailPageEvent(eventData, position, widgetView, index))
    }
}
