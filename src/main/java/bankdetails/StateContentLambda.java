/*
 * Reruns AddBankDetailsHost with the view model and action captured from an earlier call, for
 * recomposition restarts.
 */
package bankdetails;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.bank.viewmodel.BankDetailsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StateContentLambda implements Function2 {
    /**
     * It holds the BankDetailsViewModel itself, passed on as the host's first argument.
     */
    public final BankDetailsViewModel $uiState;

    public final Function0 $onAction;

    public final int changedFlags;

    public StateContentLambda(BankDetailsViewModel bankDetailsViewModel, Function0 function0, int i) {
        this.$uiState = bankDetailsViewModel;
        this.$onAction = function0;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Bit 0 is set on the original flags so the rerun is forced and not skipped.
        AddBankDetailsHostKt.AddBankDetailsHost(this.$uiState, this.$onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
    }
}
