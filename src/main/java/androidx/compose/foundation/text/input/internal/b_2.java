/*
 * Casts the argument to Long and returns
 * AndroidLegacyPlatformTextInputServiceAdapter$startInput$2$1$1.j applied to it.
 */
package androidx.compose.foundation.text.input.internal;

import kotlin.jvm.functions.Function1;

public final class b_2 implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return AndroidLegacyPlatformTextInputServiceAdapter$startInput$2$1$1.j((Long) obj);
    }
}
