/*
 * Raw three-argument Kotlin function whose invoke ignores all three arguments and always returns
 * null.
 */
package functions;

import kotlin.jvm.functions.Function3;

public final class TripleFunction implements Function3 {

    @Override
    public Object invoke(Object first, Object second, Object third) {
        return null;
    }
}
