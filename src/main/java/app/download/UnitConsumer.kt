/*
 * Hands the widget and the update its reference holds at call time, not at construction, to the
 * widget's listener.
 */
package app.download

import kotlin.jvm.internal.Ref
import widget.HorizontalImageWidget2
import widget.WidgetUpdate

class UnitConsumer(
    private val state: HorizontalImageWidget2,
    private val finalState: Ref.ObjectRef<WidgetUpdate>
) : () -> Unit {
    override fun invoke() {
        state.listener.onUpdate(state, finalState.element)
    }
}
