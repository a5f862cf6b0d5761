/*
 * Function1 bound to a target whose type follows classId: 0 pairs a State with an incoming Offset
 * for Draggable2DKt.b, 1 pairs a DrawerState with a Float for DrawerState.a, and any other value
 * opens a deep link.
 */
package androidx.compose.foundation.gestures;

import android.content.Context;

import androidx.compose.material.DrawerState;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;

import app.helpers.DeepLinkNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DraggableOffsetOrDrawerAction implements Function1 {

    public final int classId;
    public final Object target;

    public DraggableOffsetOrDrawerAction(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (classId) {
            case 0:
                return Draggable2DKt.b((State) this.target, (Offset) obj);
            case 1:
                return DrawerState.a((DrawerState) this.target, (Float) obj);
            default:
                // Treats the target as a Context and the argument as the link string, opens it
                // through DeepLinkNavigator, then returns Unit.
                DeepLinkNavigator.open((Context) this.target, (String) obj);
                return Unit.a;
        }
    }
}
