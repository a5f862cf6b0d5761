/*
 * Stateless callback that casts its argument to SemanticsPropertyReceiver and returns
 * ChildParentSemanticsKt.a applied to it.
 */
package androidx.compose.material3.internal;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class ChildParentSemanticsMapper implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ChildParentSemanticsKt.a((SemanticsPropertyReceiver) obj);
    }
}
