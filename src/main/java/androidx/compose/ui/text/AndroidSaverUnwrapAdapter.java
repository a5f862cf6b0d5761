/*
 * Wraps a one-argument Android saver helper as a Kotlin function, forwarding the raw value
 * unchanged.
 */
package androidx.compose.ui.text;

import kotlin.jvm.functions.Function1;

public final class AndroidSaverUnwrapAdapter implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return Savers_androidKt.c(obj);
    }
}
