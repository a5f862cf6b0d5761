/*
 * Stores the pair, the selection, the enabled flag and the select and dismiss callbacks of one
 * MenuDropdownComponent call. It repeats that call when invoked with a Composer; the second invoke
 * argument is not read.
 */
package app.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PairToggleContent implements Function2 {
    public final Pair pair;
    /**
     * A boxed Boolean, so it may carry null, and it is passed on unchanged.
     */
    public final Boolean selected;
    public final boolean enabled;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final int changed;

    public PairToggleContent(Pair pair, Boolean selected, boolean enabled, Function1 onSelect, Function0 onDismiss, int changed) {
        this.pair = pair;
        this.selected = selected;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // The force bit is added to the stored flags before updateChangedFlags prepares them for
        // the repeated call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        MenuDropdownComponentKt.MenuDropdownComponent(pair, selected, enabled, onSelect, onDismiss, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
