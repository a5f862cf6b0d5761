/*
 * Kind 0 forwards a string and a semantics receiver to `a`; any other kind passes the widget's
 * deep link, which may be null, to the callback in `target`.
 */
package androidx.compose.foundation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.zalvilix.purplle.domain.models.HorizontalImageWidgetView

class ActionDispatcher3(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> a(target as String, p1 as SemanticsPropertyReceiver)
        else -> {
            (target as Function1<String?, Unit>).invoke((p1 as HorizontalImageWidgetView).getDeepLink())
            Unit
        }
    }
}
