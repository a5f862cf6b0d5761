/*
 * Function0 that runs one of six actions on the single captured object b, selected by the tag a.
 * Tags 0 to 4 each cast b to a different type and return what the matching static helper returns.
 * All other tags set a boolean state.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.IntRect;
import androidx.room.RoomDatabase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class u_2 implements Function0 {
    public final int a;
    public final Object b;

    /**
     * The object comes before the tag, and b must match the type that the tag's branch casts to,
     * or invoke throws ClassCastException.
     */
    public u_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return SeekableTransitionState.b((SeekableTransitionState) this.b);
            case 1:
                return TextLinkScope.d((IntRect) this.b);
            case 2:
                return SelectionManager.f((SelectionManager) this.b);
            case 3:
                return TimePickerKt.j((TimePickerState) this.b);
            case 4:
                return RoomDatabase.d((Runnable) this.b);
            default:
                ((MutableState) this.b).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
