/*
 * Function0 that returns whatever IndicationKt.a produces, each time it is invoked.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

public final class IndicationDefaultSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return IndicationKt.a();
    }
}
