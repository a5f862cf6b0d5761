/*
 * Builds an impression analytics event for a cover widget and passes it to the callback. Unlike
 * the banner and thumbnail handlers, it gets no item index, so one event covers the whole widget.
 */
package app.home2

import analytics.AnalyticsEvent
import analytics.toCoverPageEvent
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.CoverWidgetView
import com.zalvilix.purplle.domain.models.WidgetView

class CoverWidgetClickHandler(
    private val onAction: (AnalyticsEvent.FeatureImpressionEvent) -> Unit,
    private val eventData: EventData?,
    private val position: Int,
    private val widget: WidgetView
) : (CoverWidgetView) -> Unit {

    override fun invoke(item: CoverWidgetView) {
        onAction(
            item.toCoverPageEvent(
                eventData,
                position,
                widget
            )
        )
    }
}
