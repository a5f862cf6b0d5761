/*
 * Turns a banner item into an impression analytics event and hands it to the callback, so a banner
 * list can use this object directly as its per-item callback.
 */
package app.home2

import analytics.AnalyticsEvent
import analytics.toBannerPageEvent
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.BannerItemUi
import com.zalvilix.purplle.domain.models.WidgetView

class BannerActionHandler(
    private val onAction: (AnalyticsEvent.FeatureImpressionEvent) -> Unit,
    private val eventData: EventData?,
    private val position: Int,
    private val widget: WidgetView
) : (BannerItemUi, Int) -> Unit {

    /**
     * The item index comes with each call, while eventData, position and widget are fixed when the
     * handler is built.
     */
    override fun invoke(item: BannerItemUi, index: Int) {
        onAction.invoke(
            item.toBannerPageEvent(
                eventData,
                position,
                widget,
                index
            )
        )
    }
}
