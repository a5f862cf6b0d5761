/*
 * Returns the negation of an Integer argument; for example, 5 maps to -5.
 */
package app.home.components;

import kotlin.jvm.functions.Function1;

public final class NegateIntFunction implements Function1 {
    @Override
    public final Object invoke(Object o) {
        // Integer.MIN_VALUE negates to itself because of two's-complement overflow.
        return Integer.valueOf(-((Integer) o).intValue());
    }
}
