/*
 * Zero-argument callback that passes the BirthdaySubmittedAnimationFinished event instance to the
 * captured skip handler and returns Unit. No other event is sent and no argument is read.
 */
package app.thankyou3;

import events.ThankYouEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SkipAnswerAction implements Function0 {
    public final Function1 $onSkip;

    public SkipAnswerAction(Function1 function1) {
        this.$onSkip = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.$onSkip.invoke(ThankYouEvent.BirthdaySubmittedAnimationFinished.INSTANCE);
        return Unit.INSTANCE;
    }
}
