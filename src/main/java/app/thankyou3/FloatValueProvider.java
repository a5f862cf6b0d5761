/*
 * Supplier that returns the captured state's current value as a boxed Float on each call.
 */
package app.thankyou3;

import state.FloatState;
import state.FloatStateSource;

import kotlin.jvm.functions.Function0;

public final class FloatValueProvider implements Function0 {
    public final FloatState $valueState;

    public FloatValueProvider(FloatStateSource valueState) {
        this.$valueState = valueState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A value that is not a Number throws on the cast.
        return Float.valueOf(((Number) this.$valueState.getValue()).floatValue());
    }
}
