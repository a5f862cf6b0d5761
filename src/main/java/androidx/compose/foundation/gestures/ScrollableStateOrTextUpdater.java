/*
 * Function1 holding a State whose role follows classId: kind 0 unboxes a Float and passes it with
 * the state to ScrollableStateKt.a, while any other kind passes the state, as a MutableState, with
 * a list to BasicTextKt.p.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ScrollableStateOrTextUpdater implements Function1 {
    public final int classId;
    public final State state;

    public ScrollableStateOrTextUpdater(int classId, State state) {
        this.classId = classId;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (classId) {
            case 0:
                // Unboxing means a null argument throws NullPointerException here.
                float floatValue = ((Float) obj).floatValue();
                return ScrollableStateKt.a(this.state, floatValue);
            default:
                List it = (List) obj;
                // For this kind the state given at construction must be a MutableState, or the
                // cast fails.
                return BasicTextKt.p((MutableState) this.state, it);
        }
    }
}
