/*
 * Handles a grid item click: it builds a click event from the item, its index and this widget's
 * row, adds language and app version from the application instance, reports the event, then opens
 * the item's deep link.
 */
package app.reco.ui

import analytics.AnalyticsEvent
import analytics.toGridItemEvent
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.GridItemUi
import com.zalvilix.purpllebase.PurplleApplication

class GridItemClickHandler(
    private val position: Int,
    private val eventData: EventData,
    private val onEvent: (AnalyticsEvent.FeatureClickEvent) -> Unit,
    private val onDeepLink: (String) -> Unit,
) : (GridItemUi, Int) -> Unit {
    override fun invoke(gridItem: GridItemUi, index: Int) {
        val app = PurplleApplication.instance
        val event = gridItem.toGridItemEvent(
            eventData = eventData,
            widgetRow = position,
            widgetPosition = index,
            Language = app.language,
            appVersion = app.appVersion
        )
        // The event is reported before navigation, so it is sent even if the deep link leaves the
        // screen.
        onEvent(event)
        onDeepLink(gridItem.deepLink)
    }
}
