/*
 * Adapts a per-item callback that receives an item and its list position: the item becomes a
 * widget impression event built by toRecoPageEvent from the stored payload, flags and extra, and
 * that event is forwarded to onReasonSelected.
 */
package app.returnorder.components

import analytics.AnalyticsEvent
import analytics.toRecoPageEvent
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.WidgetView
import ui.model.RecoItemUi

class ReturnReasonListSectionContent(
    private val onReasonSelected: (AnalyticsEvent.WidgetImpressionEvent) -> Unit,
    private val payload: EventData,
    private val changedFlags: Int,
    private val extra: WidgetView?,
) : (RecoItemUi, Int) -> Unit {
    override fun invoke(item: RecoItemUi, index: Int) {
        // The list index becomes positionIndex, and extra is passed as viewHeight.
        onReasonSelected(
            item.toRecoPageEvent(
                payload = payload,
                changedFlags = changedFlags,
                viewHeight = extra,
                positionIndex = index
            )
        )
    }
}
