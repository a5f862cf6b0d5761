package brividex

import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.CoverWidgetView
import com.zalvilix.purplle.domain.models.WidgetView
import events.WidgetEvent
import events.WidgetEventFactory

/** Handles a cover widget item click by building a WidgetEvent and forwarding it to the action callback. */
class CoverWidgetClickHandler(
    private val callback: (WidgetEvent.ItemClicked) -> Unit,
    private val eventData: EventData,
    private val index: Int,
    private val widgetView: WidgetView
) : (CoverWidgetView) -> Unit {
    /**
     * index and widgetView are fixed when the handler is built, so every click reports the same
     * position and parent widget. Only the clicked view changes.
     */
    override fun invoke(view: CoverWidgetView) {
        val event = WidgetEventFactory.coverWidgetClick(view, eventData, index, widgetView)
        callback(event)
    }
}
