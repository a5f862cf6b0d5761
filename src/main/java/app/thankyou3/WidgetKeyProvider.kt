/*
 * Builds a list key for each thank-you view: a WidgetView's non-empty widgetId, otherwise
 * "widget_" plus the view's hash code; the index is unused.
 */
package app.thankyou3

import com.zalvilix.purplle.domain.models.WidgetView
import com.zalvilix.purplle.domain.models.thank_you.ThankYouView

class WidgetKeyProvider : (Int, ThankYouView) -> String {
    override fun invoke(index: Int, view: ThankYouView): String {
        return when (view) {
            is WidgetView -> view.widgetId.ifEmpty { "widget_${view.hashCode()}" }
            else -> "widget_${view.hashCode()}"
        }
    }
}
