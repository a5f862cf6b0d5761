/*
 * Re-invokes ReturnSummaryCard with the captured modifier, item list, amount and enabled flag each
 * time Compose calls it with a Composer. All four values are fixed at construction, so each call
 * re-renders the same inputs.
 */
package redispatch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReturnItemsLambda implements Function2 {
    public final Modifier $modifier;
    /**
     * A raw List, so the element type is not checked here; it reaches ReturnSummaryCard as given.
     */
    public final List $items;
    public final Number $amount;
    public final boolean $isEnabled;
    public final int $changed;

    public ReturnItemsLambda(Modifier modifier, List items, Number amount, boolean isEnabled, int changed) {
        this.$modifier = modifier;
        this.$items = items;
        this.$amount = amount;
        this.$isEnabled = isEnabled;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 forces ReturnSummaryCard to run instead of skipping, and the incoming flags are
        // ignored.
        ReturnSummaryCardKt.ReturnSummaryCard(this.$modifier, this.$items, this.$amount, this.$isEnabled, composer,
                RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
