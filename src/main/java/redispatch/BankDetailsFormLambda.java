/*
 * Re-invokes RefundCard with nine values captured at construction, followed by the Composer that
 * Compose supplies and the captured mask with bit 0 set through updateChangedFlags. The mask
 * argument given to invoke is cast to Number and discarded, so any skipping decision rests on the
 * captured mask alone. Neither captured callback is called here; both are handed to RefundCard
 * unchanged.
 */
package redispatch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.bank_details.BankDetails;

import returnorder.ui.RefundMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BankDetailsFormLambda implements Function2 {
    public final Modifier $modifier;
    public final boolean $isEnabled;
    public final boolean $isLoading;
    public final BankDetails $bankDetails;
    public final String $accountName;
    /**
     * Typed as Number, so any boxed numeric type is carried through to RefundCard without
     * conversion.
     */
    public final Number $amount;
    public final RefundMode $formState;
    public final Function1 $onFieldChange;
    public final Function0 $onSubmit;
    public final int $changed;

    public BankDetailsFormLambda(Modifier modifier, boolean isEnabled, boolean isLoading, BankDetails bankDetails,
            String accountName, Number amount, RefundMode formState, Function1 onFieldChange, Function0 onSubmit,
            int changed) {
        this.$modifier = modifier;
        this.$isEnabled = isEnabled;
        this.$isLoading = isLoading;
        this.$bankDetails = bankDetails;
        this.$accountName = accountName;
        this.$amount = amount;
        this.$formState = formState;
        this.$onFieldChange = onFieldChange;
        this.$onSubmit = onSubmit;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The arguments follow RefundCard's parameter order, which here matches the field
        // declaration order, with the Composer and rebuilt mask last.
        RefundCardKt.RefundCard(this.$modifier, this.$isEnabled, this.$isLoading, this.$bankDetails,
                this.$accountName, this.$amount, this.$formState, this.$onFieldChange, this.$onSubmit, composer,
                RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
