/*
 * Forwards a banner widget tap to onWidgetClick as a page event built from the tapped
 * BannerItemUi, its index, the stored event data, row position and widget; wrong argument types
 * throw ClassCastException.
 */
package brividex

import analytics.toBannerPageEvent
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.BannerItemUi
import com.zalvilix.purplle.domain.models.WidgetView

class BannerWidgetClickHandler(
    val onWidgetClick: (Any) -> Unit,
    val eventData: EventData,
    val position: Int,
    val widget: WidgetView
) : Function2<Any?, Any?, Unit> {
    override fun invoke(
        p1: Any?,
        p2: Any?
    ) {
        val model= p1 as BannerItemUi
        val index= p2 as Int
        onWidgetClick(model.toBannerPageEvent(eventData, position, widget, index))
    }
}
