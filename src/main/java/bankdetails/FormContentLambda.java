/*
 * Reruns AddBankDetailsScreen with the state and callbacks captured from an earlier call, as a
 * recomposition restart would.
 */
package bankdetails;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.bankdetails.state.AddBankDetailsUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormContentLambda implements Function2 {

    public final AddBankDetailsUiState $state;
    public final Function1 $onValueChange;
    public final Function0 $onDismiss;

    /**
     * The changed flags of the original call; the Composer passed to invoke is used, but invoke's
     * own int argument is ignored.
     */
    public final int changedFlags;

    public FormContentLambda(AddBankDetailsUiState addBankDetailsUiState, Function1 function1, Function0 function0, int i) {
        this.$state = addBankDetailsUiState;
        this.$onValueChange = function1;
        this.$onDismiss = function0;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object i) {
        // Bit 0 is set before normalising, the same bit the other lambdas here pass to
        // shouldExecute, so the rerun is forced and not skipped.
        AddBankDetailsScreenKt.AddBankDetailsScreen(this.$state, this.$onValueChange, this.$onDismiss, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
