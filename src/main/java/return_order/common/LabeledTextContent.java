/*
 * Forwards its captured modifier, text and selected and enabled flags to QuantityItem for the
 * Composer it receives, returning Unit.
 */
package return_order.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabeledTextContent implements Function2 {
    public final Modifier $modifier;
    public final String $text;
    public final boolean $selected;
    public final boolean $enabled;
    public final int $$changed;
    public final int $$changed1;

    public LabeledTextContent(Modifier modifier, String text, boolean selected, boolean enabled, int changed, int changed1) {
        this.$modifier = modifier;
        this.$text = text;

        this.$selected = selected;
        this.$enabled = enabled;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        // The first mask gets bit 0 forced on and then passes through updateChangedFlags; for
        // example, 8 becomes 9 first. The second mask, changed1, reaches QuantityItem untouched,
        // and the Integer argument is dropped.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int changed1 = this.$$changed1;

        QuantityItemKt.QuantityItem(this.$modifier, this.$text, this.$selected, this.$enabled, composer, updateChangedFlags, changed1);
        return Unit.INSTANCE;
    }
}
