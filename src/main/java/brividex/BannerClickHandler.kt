/*
 * Turns a banner tap, passed as an untyped item and index, into a link callback and then an
 * analytics event built from the banner, stored event data, row position, index and the
 * application's version code and name.
 */
package brividex

import analytics.Event
import analytics.toBannerItemEvent
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.BannerItemUi
import com.zalvilix.purpllebase.PurplleApplication

class BannerClickHandler(
    val position: Int,
    val eventData: EventData,
    val onLinkClick: (String?) -> Unit,
    val onItemClick: (Event) -> Unit
) : Function2<Any?, Any?, Unit> {

    override fun invoke(
        p1: Any?,
        p2: Any?
    ) {
        // Throws ClassCastException unless the caller passes a BannerItemUi item and an Int index.
        val bannersItemUi = p1 as BannerItemUi
        val index = p2 as Int
        onLinkClick(bannersItemUi.linkDeeplink)
        onItemClick(
            toBannerItemEvent(
                banner = bannersItemUi,
                eventData = eventData,
                rowPosition = position,
                index = index,
                appVersionCode = PurplleApplication.instance.appVersionCode,
                appVersionName = PurplleApplication.instance.appVersionName
            )
        )
    }
}
