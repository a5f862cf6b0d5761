/*
 * Function2 that casts its two arguments to SaverScope and ScrollState and returns ScrollState.b
 * of them, in that order.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function2;

public final class a2_2 implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ScrollState.b((SaverScope) obj, (ScrollState) obj2);
    }
}
