/*
 * Adapts a two-argument item callback into widget impression events, turning each item and its
 * position into an event with the stored event data, index and widget.
 */
package brividex

import analytics.AnalyticsEvent
import analytics.toRecoPageEvent
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.WidgetView
import ui.model.RecoItemUi

internal class WidgetEventLambda(val  callback: (AnalyticsEvent.WidgetImpressionEvent) -> Unit,
                                 val  eventData: EventData,
                                 val  index: Int, val  widget: WidgetView) : Function2<RecoItemUi, Int, Unit> {


    override operator fun invoke(item: RecoItemUi, position: Int) {

        callback(item.toRecoPageEvent(eventData,index,widget,position))

    }
}
