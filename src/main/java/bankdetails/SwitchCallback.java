/*
 * Wraps one function of either of two shapes in a Function0 and uses kind to choose how to call
 * it.
 */
package bankdetails;

import app.bankdetails.state.BankDetailsEvent;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SwitchCallback implements Function0 {
    // 0: the function takes the submit event; any other value: the function takes no argument.
    public final int kind;
    public final Function $onSubmitClick;

    public SwitchCallback(Function function, int i) {
        this.kind = i;
        this.$onSubmitClick = function;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A kind that does not match the stored function's shape fails with a ClassCastException
        // at the cast.
        switch (this.kind) {
            case 0:
                ((Function1) this.$onSubmitClick).invoke(BankDetailsEvent.SubmitClicked.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((Function0) this.$onSubmitClick).invoke();
                return Unit.INSTANCE;
        }
    }
}
