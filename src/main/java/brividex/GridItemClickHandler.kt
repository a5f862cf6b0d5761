/*
 * Turns a grid item tap into a feature click analytics event and then opens the item's deeplink.
 * The event is built from the shared page event data, the widget position, the item index, and the
 * application's country code and l1.
 */
package brividex

import analytics.AnalyticsEvent
import analytics.toGridItemEvent
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.GridItemUi
import com.zalvilix.purpllebase.PurplleApplication

internal class GridItemClickHandler(
    private val position: Int,
    private val eventData: EventData,
    private val onEvent: (AnalyticsEvent.FeatureClickEvent) -> Unit,
    private val onDeepLink: (String) -> Unit,
) : (GridItemUi, Int) -> Unit {

    override fun invoke(gridItem: GridItemUi, index: Int) {
        val event = gridItem.toGridItemEvent(
            eventData = eventData,
            position = position,
            sub = index,
            countryCode = PurplleApplication.instance.countryCode,
            l1 = PurplleApplication.instance.l1,
        )
        // The event goes out before navigation is requested.
        onEvent(event)
        onDeepLink(gridItem.deepLink)
    }
}
