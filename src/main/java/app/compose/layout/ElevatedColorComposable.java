/*
 * Re-runs the rounded horizontal divider when Compose restarts its scope. The call uses the saved
 * elevation, color and modifier. invoke casts its first argument to the Composer and requires the
 * second to be a non-null Integer, whose value it ignores.
 */
package app.compose.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ElevatedColorComposable implements Function2 {
    public final Modifier modifier;
    public final float elevation;
    public final long color;
    public final int changedFlags;

    /**
     * Callers pass arguments in a different order from the fields: elevation, flags, color, then
     * modifier.
     */
    public ElevatedColorComposable(float elevation, int changedFlags, long color, Modifier modifier) {
        this.modifier = modifier;
        this.elevation = elevation;
        this.color = color;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // ORing in 1 sets bit 0, the force bit, so the restarted call runs instead of skipping.
        // The final 0 is the default mask, so every argument is supplied.
        RoundedDividerKt.RoundedHorizontalDivider(this.elevation, this.color, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
        return Unit.INSTANCE;
    }
}
