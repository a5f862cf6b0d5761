/*
 * Function1 that takes a List value and passes it, with the captured function, to MapSaverKt.b.
 */
package androidx.compose.runtime.saveable;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class c_2 implements Function1 {
    public final Function1 a;

    public c_2(Function1 function1) {
        this.a = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        // A value that is not a List throws on the cast.
        return MapSaverKt.b((List) obj, this.a);
    }
}
