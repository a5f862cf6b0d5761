/*
 * A zero-argument action whose kind picks its behaviour. Kind 0 runs the target as a Function0;
 * any other kind treats the target as an EventDispatcher and calls onEvent on each of its
 * listeners.
 */
package app.home.components;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import dispatch.EventDispatcher;

public final class CallbackDispatchAction implements Function0 {
    public final int kind;
    public final Object target;

    public CallbackDispatchAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            default:
                // Listeners are notified in list order. A target of the wrong type for its kind
                // fails with a ClassCastException.
                for (EventDispatcher.EventListener2 listener : (ArrayList<EventDispatcher.EventListener2>) ((EventDispatcher) this.target).listeners) {
                    listener.onEvent();
                }
                return Unit.INSTANCE;
        }
    }
}
