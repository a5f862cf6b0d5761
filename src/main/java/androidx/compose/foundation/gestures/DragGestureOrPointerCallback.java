/*
 * Function1 bound to a target: with classId 0 the target is a DragGestureNode, and each pointer
 * change goes with it to DragGestureNode.a; otherwise the target is a callback that receives
 * pin-code updates.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.input.pointer.PointerInputChange;

import home.state.HomeIntent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ui.model.PinCodeInfoUi;

public final class DragGestureOrPointerCallback implements Function1 {

    public final int classId;
    public final Object target;

    public DragGestureOrPointerCallback(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (classId) {
            case 0:
                return DragGestureNode.a((DragGestureNode) this.target, (PointerInputChange) obj);
            default:
                Function1 callback = (Function1) this.target;
                // Wraps the incoming pin-code info in a PinCodeUpdated intent before handing it to
                // the callback, then returns Unit.
                callback.invoke(new HomeIntent.PinCodeUpdated((PinCodeInfoUi) obj));
                return Unit.a;
        }
    }
}
