/*
 * Turns a tap on a grid item into a feature click event and then opens the item's deep link. The
 * event comes from toGridItemEvent, built from the page event data, the widget position, the
 * tapped index and the application-wide referrer page type and value.
 */
package app.home2

import analytics.AnalyticsEvent
import analytics.toGridItemEvent
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.GridItemUi
import com.zalvilix.purpllebase.PurplleApplication

class GridItemClickHandler2(
    private val position: Int,
    private val eventData: EventData?,
    private val onItemSelected: (AnalyticsEvent.FeatureClickEvent) -> Unit,
    private val onDeepLinkClick: (String?) -> Unit
) : (GridItemUi, Int) -> Unit {
    override fun invoke(gridItem: GridItemUi, index: Int) {
        val application = PurplleApplication.instance
        val event = gridItem.toGridItemEvent(
            eventData,
            position,
            index,
            application.referrerPageType,
            application.referrerPageTypeValue
        )
        onItemSelected.invoke(event)
        onDeepLinkClick.invoke(gridItem.deepLink)
    }
}
