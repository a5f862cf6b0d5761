/*
 * Builds an event for a thumbnail from eventData, the widget's row, the widget view and the
 * thumbnail's index, then passes it to onEvent.
 */
package app.reco.ui

import analytics.AnalyticsEvent
import analytics.toThumbnailPageEvent
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.ThumbnailItemUi
import com.zalvilix.purplle.domain.models.WidgetView

internal class ThumbnailClickHandler2(
    private val onEvent: (AnalyticsEvent.FeatureImpressionEvent) -> Unit,
    private val eventData: EventData?,
    private val position: Int,
    private val widgetView: WidgetView,
) : (ThumbnailItemUi, Int) -> Unit {
    override fun invoke(thumbnail: ThumbnailItemUi, index: Int) {
        // eventData may be null and is passed on unchanged.
        val event = thumbnail.toThumbnailPageEvent(
            eventData, position, widgetView, index
        )
        onEvent(event)
    }
}
