/*
 * Handler for a selected answer string. It first sends the ViewDetailsClicked event to one
 * callback, then passes the answer to the other.
 */
package app.thankyou3;

import events.ThankYouEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChoiceSelectedHandler implements Function1 {
    public final Function1 $onItemSelected;
    public final Function1 $onAnswerSelected;

    public ChoiceSelectedHandler(Function1 function1, Function1 function12) {
        this.$onItemSelected = function1;
        this.$onAnswerSelected = function12;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast to String, so a null answer is forwarded as null and a non-String
        // throws.
        String answer = (String) obj;
        ThankYouEvent.ViewDetailsClicked targetBlank = ThankYouEvent.ViewDetailsClicked.INSTANCE;
        this.$onItemSelected.invoke(targetBlank);
        this.$onAnswerSelected.invoke(answer);
        return Unit.INSTANCE;
    }
}
