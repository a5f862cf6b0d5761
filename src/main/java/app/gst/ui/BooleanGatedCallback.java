/*
 * Adapts a no-argument block into a one-argument Boolean callback that runs the block only when
 * the condition given at construction is true. The Boolean passed in does not change the outcome.
 */
package app.gst.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BooleanGatedCallback implements Function1<Boolean, Unit> {
    public final Function0<Unit> block;
    public final boolean condition;

    public BooleanGatedCallback(boolean condition, Function0<Unit> block) {
        this.condition = condition;
        this.block = block;
    }

    @Override
    public Unit invoke(Boolean value) {
        // Unboxing here means a null Boolean throws NullPointerException before the condition is
        // checked.
        invoke(value.booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean v) {
        if (this.condition) {
            this.block.invoke();
        }
    }
}
