package app.home.components

import analytics.toBannerItemEvent
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.BannerItemUi
import com.zalvilix.purpllebase.PurplleApplication

/**
 * Builds the banner click handler: opens the banner's deeplink and hands the built
 * banner event to [onShow].
 */
fun BannerLambda(
    onClick: (String?) -> Unit,
    onShow: (Any?) -> Unit,
    eventData: EventData,
    position: Int
): (BannerItemUi, Int) -> Unit = { item, index ->
    onClick(item.linkDeeplink)
    val application = PurplleApplication.instance
    val sessionId = application.sessionId
    val deviceId = application.deviceId
    onShow(item.toBannerItemEvent(eventData, position, index, sessionId, deviceId))
}
