/*
 * Casts the argument to Long and returns
 * AndroidTextInputSession_androidKt$platformSpecificTextInputSession$3$2$1.j applied to it on
 * every call.
 */
package androidx.compose.foundation.text.input.internal;

import kotlin.jvm.functions.Function1;

public final class f_2 implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return AndroidTextInputSession_androidKt$platformSpecificTextInputSession$3$2$1.j((Long) obj);
    }
}
