/*
 * Dispatches on `kind`: kinds 0 and 1 forward to helpers, and any other kind wraps the string
 * argument in a GstinValueChanged event and passes it to the callback in `target`.
 */
package androidx.compose.foundation

import androidx.compose.material.SwipeableState
import androidx.compose.runtime.DisposableEffectScope
import gst.state.GstEvent

class ActionDispatcher2(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> f(target as BasicTooltipState, p1 as DisposableEffectScope)
        1 -> SwipeableState.a(target as SwipeableState<*>, p1 as Float)
        else -> {
            (target as Function1<GstEvent.GstinValueChanged, Unit>).invoke(GstEvent.GstinValueChanged(p1 as String))
            Unit
        }
    }
}
