/*
 * Function0 holding one object b and a tag a. Tag 0 passes b as a Transition to Transition.a; any
 * other tag passes b as a FloatProducer to OutlinedTextFieldKt.b and returns the result.
 */
package androidx.compose.animation.core;

import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.internal.FloatProducer;

import kotlin.jvm.functions.Function0;

public final class h0_2 implements Function0 {
    public final int a;
    public final Object b;

    public h0_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return Transition.a((Transition) this.b);
            default:
                return OutlinedTextFieldKt.b((FloatProducer) this.b);
        }
    }
}
