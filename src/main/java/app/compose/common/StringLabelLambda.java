/*
 * Re-runs OutOfStockBannerKt.OutOfStockBanner with the stored label and modifier on the Composer
 * handed to invoke.
 */
package app.compose.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringLabelLambda implements Function2 {
    public final String $label;
    public final Modifier $modifier;
    public final int $$changed;

    /**
     * The constructor takes the flags first and the label last, yet invoke passes the label, then
     * the modifier.
     */
    public StringLabelLambda(int changed, Modifier modifier, String label) {
        this.$label = label;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object $composer, Object $force) {
        // Setting bit 0 flags the repeated call as forced.
        OutOfStockBannerKt.OutOfStockBanner(this.$label, this.$modifier, (Composer) $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
