package app.thankyou3

import analytics.toRecoPageEvent

// Turns a clicked widget item into a widget impression event and passes it on.
class WidgetClickHandler(
    private val onItemClick: (analytics.AnalyticsEvent.WidgetImpressionEvent) -> Unit,
    private val eventData: com.zalvilix.purplle.data.model.EventData?,
    private val position: Int,
    private val view: com.zalvilix.purplle.domain.models.thank_you.ThankYouView
) : (ui.model.RecoItemUi, Int) -> Unit {
    override fun invoke(item: ui.model.RecoItemUi, itemIdx: Int) {
        // The cast throws ClassCastException unless view is a WidgetView, so only widget views may
        // be given here.
        item.toRecoPageEvent(eventData, position, view as com.zalvilix.purplle.domain.models.WidgetView, itemIdx)
            .let(onItemClick)
    }
}
