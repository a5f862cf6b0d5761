package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function1;

public final class r implements Function1 {
    public final Function1 callback;

    public r(Function1 function1) {
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return AnchoredDraggableState.Companion.g(obj, this.callback);
    }
}
