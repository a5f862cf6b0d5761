/*
 * Acts as the click callback for one banner item: it navigates to the item's deeplink first, then
 * reports a banner item event built from the item, the widget position, the event data, the tapped
 * index and the session and user ids.
 */
package app.reco.ui

import analytics.AnalyticsEvent as EventActions
import analytics.toBannerItemEvent
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.BannerItemUi
import com.zalvilix.purpllebase.PurplleApplication

/**
 * Handles banner item clicks with analytics tracking.
 */
class BannerClickHandler(
    private val position: Int,
    private val event: EventData,
    private val onNavigate: (String) -> Unit,
    private val onAction: (EventActions) -> Unit
) : Function2<BannerItemUi, Int, Unit> {

    override fun invoke(bannerItem: BannerItemUi, index: Int) {
        onNavigate(bannerItem.linkDeeplink)
        val application = PurplleApplication.instance

        // Session and user ids are read from the application singleton at click time, not stored
        // in the handler.
        val featureClickEvent = bannerItem.toBannerItemEvent(
            event,
            position,
            index,
            application.sessionId,
            application.userId
        )
        onAction(featureClickEvent)
    }
}
