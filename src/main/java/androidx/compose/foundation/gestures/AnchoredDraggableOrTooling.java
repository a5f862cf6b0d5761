/*
 * Function1 selecting by classId: 0 hands the argument unchanged to AnchoredDraggableKt.c, and
 * every other value casts it to a Pair and forwards it to ShadowViewInfo_androidKt.c.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.tooling.ShadowViewInfo_androidKt;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class AnchoredDraggableOrTooling implements Function1 {
    public final int classId;

    public AnchoredDraggableOrTooling(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (classId) {
            case 0:
                return AnchoredDraggableKt.c(obj);
            default:
                return ShadowViewInfo_androidKt.c((Pair) obj);
        }
    }
}
