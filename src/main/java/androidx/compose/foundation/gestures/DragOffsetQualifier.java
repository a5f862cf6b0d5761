/*
 * Function1 that casts its argument to an Offset and returns DragGestureDetectorKt.q applied to
 * it.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

public final class DragOffsetQualifier implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return DragGestureDetectorKt.q((Offset) obj);
    }
}
