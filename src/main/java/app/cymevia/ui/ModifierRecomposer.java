/*
 * Re-runs quickViewSkeletonLoader with the captured modifier when Compose restarts its scope.
 */
package app.cymevia.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierRecomposer implements Function2 {
    public final Modifier modifier;
    public final int changedBits;

    public ModifierRecomposer(Modifier modifier, int changedBits) {
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        ((Number) changed).intValue();
        // The incoming changed value is ignored; the loader gets the stored flags with bit 0 set,
        // for example 0 becomes 1.
        QuickViewSkeleton.quickViewSkeletonLoader(this.modifier, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
