/*
 * Replays OfferChip with a stored modifier and string for the Composer given as the first invoke
 * argument.
 */
package app.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringWidgetContent implements Function2 {
    public final int $$changed;
    public final Modifier $modifier;
    public final String $string;

    public StringWidgetContent(int i, Modifier modifier, String str) {
        this.$modifier = modifier;
        this.$string = str;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // OfferChip takes the updated flags first and the string last; the stored mask gets bit 0
        // set before updateChangedFlags.
        OfferChipKt.OfferChip(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, this.$modifier, this.$string);
        return Unit.INSTANCE;
    }
}
