/*
 * Function1 with three modes chosen by classId: 0 maps a pointer change through
 * Draggable2DElement.a, 1 maps a DrawerValue through DrawerState.b, and any other value maps a
 * pop-up-to builder through NavController.d.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.material.DrawerState;
import androidx.compose.material.DrawerValue;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.navigation.NavController;
import androidx.navigation.PopUpToBuilder;

import kotlin.jvm.functions.Function1;

public final class Draggable2DOrDrawerMapper implements Function1 {

    public final int classId;

    public Draggable2DOrDrawerMapper(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (classId) {
            case 0:
                PointerInputChange it = (PointerInputChange) obj;
                return Draggable2DElement.a(it);
            case 1:
                DrawerValue drawerValue = (DrawerValue) obj;
                return DrawerState.b(drawerValue);
            // Any classId other than 0 or 1, negative ones included, reaches this branch and must
            // be given a PopUpToBuilder.
            default:
                PopUpToBuilder popUpTo = (PopUpToBuilder) obj;
                return NavController.d(popUpTo);
        }
    }
}
