/*
 * Maps a WidgetView to its widgetId, ignoring the Int argument.
 */
package brividex

import com.zalvilix.purplle.domain.models.WidgetView

class WidgetIdSelector : Function2<Int, WidgetView, Any> {
    override fun invoke(p1: Int, p2: WidgetView): Any {
        return p2.widgetId
    }
}
