/*
 * Function1 with three mappings chosen by classId: 0 sends a pointer change to ScrollableKt.a, 1
 * sends a text layout result to BasicTextFieldKt.e, and any other value sends a navigation
 * destination to NavDestination.Companion.a.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.navigation.NavDestination;

import kotlin.jvm.functions.Function1;

public final class ScrollableOrNavMapper implements Function1 {

    public final int classId;

    public ScrollableOrNavMapper(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (classId) {
            case 0:
                PointerInputChange velocityTracker = (PointerInputChange) obj;
                return ScrollableKt.a(velocityTracker);
            case 1:
                TextLayoutResult it = (TextLayoutResult) obj;
                return BasicTextFieldKt.e(it);
            // Every classId other than 0 and 1 reaches this branch and must be given a
            // NavDestination, or the cast throws.
            default:
                NavDestination destination = (NavDestination) obj;
                return ((NavDestination.Companion) null).a(destination);
        }
    }
}
