/*
 * Wraps a paragraph helper as a one-argument Kotlin function, casting the value to paragraph info.
 */
package androidx.compose.ui.text;

import kotlin.jvm.functions.Function1;

public final class ParagraphInfoMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return MultiParagraphKt.a((ParagraphInfo) obj);
    }
}
