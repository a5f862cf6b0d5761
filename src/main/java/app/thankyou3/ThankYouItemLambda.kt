/*
 * Turns a banner item tap into an analytics event and hands it to the click callback, using the
 * event data, flags and view fixed at construction.
 */
package app.thankyou3

import analytics.AnalyticsEvent.FeatureImpressionEvent
import analytics.toBannerPageEvent
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.BannerItemUi
import com.zalvilix.purplle.domain.models.WidgetView
import com.zalvilix.purplle.domain.models.thank_you.ThankYouView

class ThankYouItemLambda(private val onItemClick: (FeatureImpressionEvent) -> Unit ,private val data : EventData?,private val changedFlags : Int,private val view : ThankYouView) : (BannerItemUi, Int) -> Unit {
    override
    fun invoke(item: BannerItemUi, index: Int) {
        // The cast throws ClassCastException if the view is not a WidgetView.
        onItemClick(item.toBannerPageEvent(data,changedFlags,view as WidgetView,index))
    }
}
