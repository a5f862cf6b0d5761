/*
 * Zero-argument callback that sends ThankYouEvent.SubmitFeedback.INSTANCE to the captured handler
 * on each invocation and returns Unit. No call-site data is attached.
 */
package app.thankyou3;

import events.ThankYouEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ResultNotifyAction implements Function0 {
    public final Function1 $onEvent;

    public ResultNotifyAction(Function1 function1) {
        this.$onEvent = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.$onEvent.invoke(ThankYouEvent.SubmitFeedback.INSTANCE);
        return Unit.INSTANCE;
    }
}
