/*
 * Supplies the current value of a FloatValueState as a boxed Float each time it is called.
 */
package app.cymevia.ui;

import values.FloatValueState;

import kotlin.jvm.functions.Function0;

public final class FloatStateReader implements Function0 {
    public final FloatValueState state;

    public FloatStateReader(FloatValueState state) {
        this.state = state;
    }

    @Override
    public Object invoke() {
        // getValue's result is cast to Number, so a non-numeric value throws ClassCastException.
        return Float.valueOf(((Number) this.state.getValue()).floatValue());
    }
}
