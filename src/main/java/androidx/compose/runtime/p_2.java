/*
 * Composable Function2 that calls EffectsKt.a with the captured function, the stored int, the
 * Composer and the changed flags.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function2;

public final class p_2 implements Function2 {
    public final Function2 a;
    public final int b;

    /**
     * The int comes first in the constructor but is kept in b, while the function goes to a.
     */
    public p_2(int i, Function2 function2) {
        this.a = function2;
        this.b = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = (Integer) obj2;
        return EffectsKt.a(this.a, this.b, composer, i);
    }
}
