/*
 * Function1 switching on classId: 0 maps a composition-local accessor scope through
 * BringIntoViewSpec_androidKt.a, and any other value maps a DismissValue through DismissState.e.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.material.DismissState;
import androidx.compose.material.DismissValue;
import androidx.compose.runtime.CompositionLocalAccessorScope;

import kotlin.jvm.functions.Function1;

public final class BringIntoViewOrDismissMapper implements Function1 {

    public final int classId;

    public BringIntoViewOrDismissMapper(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (classId) {
            case 0:
                CompositionLocalAccessorScope it = (CompositionLocalAccessorScope) obj;
                return BringIntoViewSpec_androidKt.a(it);
            // Every classId other than 0 expects a DismissValue; any other argument type fails the
            // cast with ClassCastException.
            default:
                DismissValue value = (DismissValue) obj;
                return DismissState.e(value);
        }
    }
}
