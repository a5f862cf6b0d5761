/*
 * Function0 that returns the result of SaveableStateHolderKt.a().
 */
package androidx.compose.runtime.saveable;

import kotlin.jvm.functions.Function0;

public final class k_2 implements Function0 {
    @Override
    public final Object invoke() {
        return SaveableStateHolderKt.a();
    }
}
