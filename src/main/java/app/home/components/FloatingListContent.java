/*
 * Stores the modifier, dimension, enabled flag and item list of one FloatingList call, and repeats
 * that call when Compose invokes it with a Composer. The second argument is not used.
 */
package app.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatingListContent implements Function2 {
    public final Modifier modifier;
    public final float dimension;
    public final boolean enabled;
    public final List items;
    public final int changed;

    public FloatingListContent(Modifier modifier, float dimension, boolean enabled, List items, int changed) {
        this.modifier = modifier;
        this.dimension = dimension;
        this.enabled = enabled;
        this.items = items;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // Bit 1 is OR-ed in as the force flag before updateChangedFlags adapts the stored flags
        // for this repeated call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        FloatingListKt.FloatingList(modifier, dimension, enabled, items, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
