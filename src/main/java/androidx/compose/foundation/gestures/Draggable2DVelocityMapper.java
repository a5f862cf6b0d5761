/*
 * Function1 where classId 0 forwards a Velocity to Draggable2DKt.c and any other classId forwards
 * a ruler scope to BadgeKt.e, returning whatever the chosen call returns.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.material3.BadgeKt;
import androidx.compose.ui.layout.RulerScope;
import androidx.compose.ui.unit.Velocity;

import kotlin.jvm.functions.Function1;

public final class Draggable2DVelocityMapper implements Function1 {

    public final int classId;

    public Draggable2DVelocityMapper(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (classId) {
            case 0:
                return Draggable2DKt.c((Velocity) obj);
            default:
                RulerScope offsetFromEnd = (RulerScope) obj;
                return BadgeKt.e(offsetFromEnd);
        }
    }
}
