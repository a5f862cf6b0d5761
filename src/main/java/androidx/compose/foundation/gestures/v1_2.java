/*
 * Casts the single argument to Long and returns the result of
 * MouseWheelScrollingLogic$busyReceive$2$job$1.j on it.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function1;

public final class v1_2 implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return MouseWheelScrollingLogic$busyReceive$2$job$1.j((Long) obj);
    }
}
