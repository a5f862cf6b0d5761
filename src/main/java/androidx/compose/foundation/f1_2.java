/*
 * Function1 that casts its argument to Long and returns MagnifierNode$onAttach$1.j of it.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function1;

public final class f1_2 implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return MagnifierNode$onAttach$1.j((Long) obj);
    }
}
