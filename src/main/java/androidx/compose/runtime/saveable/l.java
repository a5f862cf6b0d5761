/*
 * Function0 that returns the result of SaveableStateRegistryKt.a().
 */
package androidx.compose.runtime.saveable;

import kotlin.jvm.functions.Function0;

public final class l implements Function0 {
    @Override
    public final Object invoke() {
        return SaveableStateRegistryKt.a();
    }
}
