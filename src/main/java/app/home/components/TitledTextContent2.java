/*
 * Replays ItemPrice with a stored modifier and three strings, passing both the changed-flags mask
 * and the default mask on each invoke.
 */
package app.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitledTextContent2 implements Function2 {
    public final int $$changed;
    /**
     * Passed through unchanged, unlike $$changed, which gets bit 0 set, so every replay hands
     * ItemPrice the same default mask as the original call.
     */
    public final int $$default;
    public final Modifier $modifier;
    public final String $title;
    public final String $titlecase2;
    public final String $titlecase3;

    public TitledTextContent2(Modifier modifier, String str, String str2, String str3, int i, int i2) {
        this.$modifier = modifier;
        this.$title = str;
        this.$titlecase2 = str2;
        this.$titlecase3 = str3;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ItemPriceKt.ItemPrice(this.$modifier, this.$title, this.$titlecase2, this.$titlecase3, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
