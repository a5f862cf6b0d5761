/*
 * A no-argument function that returns whatever DragGestureDetectorKt.b() produces on each call.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function0;

public final class w0_2 implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DragGestureDetectorKt.b();
    }
}
