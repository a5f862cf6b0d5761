/*
 * Function1 that casts its argument to Integer and returns ScrollState.c of it.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function1;

public final class b2_2 implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return ScrollState.c((Integer) obj);
    }
}
