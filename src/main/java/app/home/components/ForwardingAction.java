/*
 * Zero-argument action that forwards to a wrapped function. Kind 0 calls it with no arguments;
 * every other kind calls it as a Function1 with the ActiveEliteAnimationFinished event.
 */
package app.home.components;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import events.ThankYouEvent;

public final class ForwardingAction implements Function0 {
    public final int kind;
    /**
     * Its real type must match kind, otherwise invoke fails with a ClassCastException.
     */
    public final Function function;

    public ForwardingAction(Function function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function0) this.function).invoke();
                return Unit.INSTANCE;
            default:
                ((Function1) this.function).invoke(ThankYouEvent.ActiveEliteAnimationFinished.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
