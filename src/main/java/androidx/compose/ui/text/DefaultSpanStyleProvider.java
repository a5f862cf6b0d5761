/*
 * A no-argument Kotlin function that returns whatever the span style helper yields on each call.
 */
package androidx.compose.ui.text;

import kotlin.jvm.functions.Function0;

public final class DefaultSpanStyleProvider implements Function0 {
    @Override
    public final Object invoke() {
        return SpanStyleKt.a();
    }
}
