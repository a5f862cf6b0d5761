package brividex

import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.ThumbnailItemUi
import com.zalvilix.purplle.domain.models.WidgetView
import events.WidgetEvent
import events.WidgetEventFactory

/** Handles a thumbnail item click by building a WidgetEvent and forwarding it to the action callback. */
class ThumbnailClickHandler4(
    private val callback: (WidgetEvent.ItemClicked) -> Unit,
    private val eventData: EventData,
    private val index: Int,
    private val widgetView: WidgetView
) : (ThumbnailItemUi, Int) -> Unit {
    /**
     * index is the widget's position fixed at construction, while thumbnailIndex is the tapped
     * item's position inside that widget. Both are passed to the event separately.
     */
    override fun invoke(item: ThumbnailItemUi, thumbnailIndex: Int) {
        val event = WidgetEventFactory.thumbnailItemClick(item, eventData, index, widgetView, thumbnailIndex)
        callback(event)
    }
}
