/*
 * Stateless one-argument callback that casts its argument to Lifecycle.Event and returns
 * AccessibilityServiceStateProvider_androidKt.c of it.
 */
package androidx.compose.material3.internal;

import androidx.lifecycle.Lifecycle;

import kotlin.jvm.functions.Function1;

public final class AddGstDetailsScopeUpdate implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return AccessibilityServiceStateProvider_androidKt.c((Lifecycle.Event) obj);
    }
}
