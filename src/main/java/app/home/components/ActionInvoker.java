/*
 * Wraps one stored callback as a no-argument function and picks how to call it by kind. Kind 0
 * calls it with no arguments, and any other kind passes the ResumeThankYouPage event to it as a
 * one-argument function.
 */
package app.home.components;

import events.ThankYouEvent;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionInvoker implements Function0 {
    public final Function action;
    public final int kind;

    public ActionInvoker(Function action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function0) this.action).invoke();
                return Unit.INSTANCE;
            // Any non-zero kind needs the stored action to be a Function1, or the cast throws
            // ClassCastException.
            default:
                ((Function1) this.action).invoke(ThankYouEvent.ResumeThankYouPage.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
