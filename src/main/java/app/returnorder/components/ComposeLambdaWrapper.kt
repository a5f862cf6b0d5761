/*
 * Turns a per-item click of (item, position) into one ThumbnailPageEvent for onClick. It builds
 * the event from the clicked item plus the widget's fixed event data, index and view.
 */
package app.returnorder.components

import analytics.ThumbnailPageEvent
import analytics.toThumbnailPageEvent
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.ThumbnailItemUi
import com.zalvilix.purplle.domain.models.WidgetView

/**
 * Implementing the function type lets an instance be passed wherever a (ThumbnailItemUi, Int) ->
 * Unit lambda is expected.
 */
internal class ComposeLambdaWrapper(
    private val onClick: (ThumbnailPageEvent) -> Unit,
    private val eventData: EventData,
    private val widgetIndex: Int,
    private val widgetItem: WidgetView
) : (ThumbnailItemUi, Int) -> Unit {
    override fun invoke(item: ThumbnailItemUi, itemPosition: Int) {
        onClick(
            item.toThumbnailPageEvent(
                eventData,
                widgetIndex,
                widgetItem,
                itemPosition
            )
        )
    }
}
