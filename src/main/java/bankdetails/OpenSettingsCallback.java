/*
 * Turns a tap into an IsDefaultChanged event carrying the opposite of isDefault() in the captured
 * state.
 */
package bankdetails;

import app.bankdetails.state.AddBankDetailsUiState;
import app.bankdetails.state.BankDetailsEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OpenSettingsCallback implements Function0 {
    public final Function1 $onEvent;

    public final AddBankDetailsUiState $state;

    public OpenSettingsCallback(Function1 function1, AddBankDetailsUiState addBankDetailsUiState) {
        this.$onEvent = function1;
        this.$state = addBankDetailsUiState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The value is read from the state captured at construction: if it said true the event
        // carries false, even if the state has changed since.
        this.$onEvent.invoke(new BankDetailsEvent.IsDefaultChanged(!this.$state.isDefault()));
        return Unit.INSTANCE;
    }
}
