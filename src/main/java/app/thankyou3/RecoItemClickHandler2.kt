package app.thankyou3

import analytics.toRecoItemEvent

// Reports the click on a reco item when it carries event data, then opens the item's deep link.
class RecoItemClickHandler2(
    private val position: Int,
    private val eventData: com.zalvilix.purplle.data.model.EventData?,
    private val onLinkClick: (String) -> Unit,
    private val onRecoEvent: (analytics.AnalyticsEvent.WidgetClickEvent) -> Unit
) : (ui.model.RecoItemUi, Int) -> Unit {
    override fun invoke(recoItem: ui.model.RecoItemUi, position: Int) {
        recoItem.event?.let { event ->
            val application = com.zalvilix.purpllebase.PurplleApplication.instance
            val pageNo = application.referrerPageType
            val clickTraceId = application.referrerPageTypeValue
            // The constructor position locates the widget; the invoked position locates the item
            // within it.
            onRecoEvent(event.toRecoItemEvent(eventData, this@RecoItemClickHandler2.position, position, pageNo, clickTraceId))
        }
        // The link opens (when the item has one) even when the item has no event data and nothing was reported.
        recoItem.deepLink?.let(onLinkClick)
    }
}
