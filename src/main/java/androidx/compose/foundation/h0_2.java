/*
 * Function2 taking a Composer and an Integer, which it forwards after the captured modifier,
 * callback and int to CanvasKt.b.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class h0_2 implements Function2 {
    public final Modifier a;
    public final Function1 b;
    public final int c;

    /**
     * The parameter order is int, callback, modifier, while the call in invoke uses modifier,
     * callback, int.
     */
    public h0_2(int i, Function1 function1, Modifier modifier) {
        this.a = modifier;
        this.b = function1;
        this.c = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unboxing throws NullPointerException if the second argument is null.
        int intValue = (Integer) obj2;
        return CanvasKt.b(this.a, this.b, this.c, composer, intValue);
    }
}
