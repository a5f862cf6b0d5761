/*
 * Handles a tap on a banner item: it first requests navigation to the item's deep link, then
 * reports a click analytics event built from the item.
 */
package app.home2

import analytics.AnalyticsEvent
import analytics.toBannerItemEvent
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.BannerItemUi
import com.zalvilix.purpllebase.PurplleApplication

class BannerClickHandler(
    private val position: Int,
    private val eventData: EventData?,
    private val onDeeplink: (String?) -> Unit,
    private val onAction: (AnalyticsEvent.FeatureClickEvent) -> Unit
) : (BannerItemUi, Int) -> Unit {

    /**
     * Navigation is requested before the event is sent. The referrer page type and value are read
     * from the app instance at tap time, not when the handler is built. position belongs to the
     * widget and positionInternal to the tapped item.
     */
    override fun invoke(item: BannerItemUi, positionInternal: Int) {
        onDeeplink.invoke(item.linkDeeplink)
        onAction.invoke(
            item.toBannerItemEvent(
                eventData,
                position,
                positionInternal,
                PurplleApplication.instance.referrerPageType,
                PurplleApplication.instance.referrerPageTypeValue
            )
        )
    }
}
