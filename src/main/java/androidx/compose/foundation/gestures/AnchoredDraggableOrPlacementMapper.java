/*
 * Function1 with two modes: classId 0 forwards a Float to AnchoredDraggableDefaults.a and returns
 * its result, and any other classId takes a placement scope and returns Unit without placing
 * anything.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AnchoredDraggableOrPlacementMapper implements Function1 {

    public final int classId;

    public AnchoredDraggableOrPlacementMapper(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (classId) {
            case 0:
                return AnchoredDraggableDefaults.a((Float) obj);
            default:
                Placeable.PlacementScope scope = (Placeable.PlacementScope) obj;
                return Unit.a;
        }
    }
}
