/*
 * Wraps a one-argument saver helper as a Kotlin function, passing the value through uncast.
 */
package androidx.compose.ui.text;

import kotlin.jvm.functions.Function1;

public final class TextUnwrapAdapter implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return SaversKt.y(obj);
    }
}
