/*
 * Holds a modifier, bank details, a selection flag, an amount and a click callback, all fixed at
 * construction. invoke passes them on together with the Composer it receives and the captured mask
 * run through updateChangedFlags with bit 0 set. The mask argument Compose supplies is cast to
 * Number and dropped.
 */
package redispatch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.bank_details.BankDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes RefundSourceBankAccountContent with the captured arguments each time Compose calls
 * this callback.
 */
public final class BankDetailsLambda implements Function2 {
    public final Modifier $modifier;
    public final BankDetails $bankDetails;
    public final boolean $isSelected;
    public final Number $amount;
    /**
     * Passed on uncalled; this class invokes none of its captured values.
     */
    public final Function0 $onClick;
    public final int $changed;

    public BankDetailsLambda(Modifier modifier, BankDetails bankDetails, boolean isSelected, Number amount,
            Function0 onClick, int changed) {
        this.$modifier = modifier;
        this.$bankDetails = bankDetails;
        this.$isSelected = isSelected;
        this.$amount = amount;
        this.$onClick = onClick;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        RefundSourceBankAccountSectionKt.RefundSourceBankAccountContent(this.$modifier, this.$bankDetails,
                this.$isSelected, this.$amount, this.$onClick, composer,
                RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
