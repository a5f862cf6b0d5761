/*
 * A no-argument function over a captured delegate: kind 0 returns LegacyTextInputMethodRequest.a
 * for the delegate as that request, and other kinds run the delegate as a Function0 and return
 * Unit.a.
 */
package androidx.compose.foundation.text.input.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class i2_2 implements Function0 {
    public final int kind;
    public final Object delegate;

    public i2_2(Object obj, int i) {
        this.kind = i;
        this.delegate = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LegacyTextInputMethodRequest.a((LegacyTextInputMethodRequest) this.delegate);
            default:
                ((Function0) this.delegate).invoke();
                return Unit.a;
        }
    }
}
