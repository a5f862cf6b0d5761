/*
 * Replays a RatingGreetingCell call, whose only argument is its modifier, when the composer reruns
 * that scope. invoke ignores the int it is given. It derives fresh flags from the captured
 * $$changed with the force bit set, then calls the cell.
 */
package app.thankyou3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierOnlyUpdater implements Function2 {
    public final Modifier $modifier;
    public final int $$changed;

    public ModifierOnlyUpdater(Modifier modifier, int n) {
        this.$modifier = modifier;
        this.$$changed = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        this.invoke((Composer)object, ((Integer)object2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int n) {
        n = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        RatingGreetingCellKt.RatingGreetingCell(this.$modifier, composer, n);
    }
}
