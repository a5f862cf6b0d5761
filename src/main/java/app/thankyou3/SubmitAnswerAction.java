/*
 * Zero-argument callback that sends the Refresh event instance to the captured event handler each
 * time it runs and returns Unit. Nothing else is read or changed.
 */
package app.thankyou3;

import events.ThankYouEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SubmitAnswerAction implements Function0 {
    public final Function1 $onEvent;

    public SubmitAnswerAction(Function1 function1) {
        this.$onEvent = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.$onEvent.invoke(ThankYouEvent.Refresh.INSTANCE);
        return Unit.INSTANCE;
    }
}
