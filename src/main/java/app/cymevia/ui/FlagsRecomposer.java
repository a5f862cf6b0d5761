/*
 * Captures a QuickViewSelectDeselect call with its modifier, three boolean flags and click
 * callback, and re-issues it when Compose restarts the scope. The composer comes from invoke, and
 * the captured flags are forced to recompose.
 */
package app.cymevia.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FlagsRecomposer implements Function2 {
    public final Modifier modifier;
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;
    public final Function0 onClick;
    public final int changedBits;

    public FlagsRecomposer(Modifier modifier, boolean flagA, boolean flagB, boolean flagC, Function0<Unit> onClick, int changedBits) {
        this.modifier = modifier;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        ((Number) changed).intValue();
        // The three booleans are positional, so their order must match QuickViewSelectDeselect's
        // parameters; the flags value is changedBits with bit 0 set, e.g. 2 becomes 3.
        QuickViewProductKt.QuickViewSelectDeselect(this.modifier, this.flagA, this.flagB, this.flagC, this.onClick, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
