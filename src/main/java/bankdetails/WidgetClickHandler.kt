package bankdetails

import com.zalvilix.purplle.domain.models.HorizontalImageWidgetView

// kind 0 forwards the given string, any other kind forwards the widget item's deep link
internal class WidgetClickHandler(private val callback: (String?) -> Unit, private val kind: Int) : Function1<Any?, Unit> {
    /**
     * The value's type must match kind: a String for kind 0, otherwise a
     * HorizontalImageWidgetView. A null or a value of the other type throws at the cast.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val text = value as String
                callback(text)
            }
            else -> {
                val item = value as HorizontalImageWidgetView
                callback(item.deepLink)
            }
        }
    }
}
