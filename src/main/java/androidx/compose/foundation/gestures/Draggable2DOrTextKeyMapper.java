/*
 * Function1 whose classId picks the mapping: 0 sends an Offset to Draggable2DKt.a, 1 sends a
 * selection movement context to TextFieldKeyEventHandler.a, and any other value sends an Android
 * Context to NavController.a.
 */
package androidx.compose.foundation.gestures;

import android.content.Context;

import androidx.compose.foundation.text.input.internal.TextFieldKeyEventHandler;
import androidx.compose.foundation.text.input.internal.selection.SelectionMovementDeletionContext;
import androidx.compose.ui.geometry.Offset;
import androidx.navigation.NavController;

import kotlin.jvm.functions.Function1;

public final class Draggable2DOrTextKeyMapper implements Function1 {

    public final int classId;

    public Draggable2DOrTextKeyMapper(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (classId) {
            case 0:
                Offset offset = (Offset) obj;
                return Draggable2DKt.a(offset);
            case 1:
                return TextFieldKeyEventHandler.a((SelectionMovementDeletionContext) obj);
            // The argument is cast to Context, so callers using this kind must pass one; any other
            // type throws ClassCastException.
            default:
                Context context = (Context) obj;
                return NavController.a(context);
        }
    }
}
