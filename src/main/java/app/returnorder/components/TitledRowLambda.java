/*
 * Replays SameDifferentReasonItemCell with the captured modifier, title, subtitle and enabled
 * flag, using the Composer from the first argument. The Integer argument only has to be non-null.
 */
package app.returnorder.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitledRowLambda implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    /**
     * Fixed at construction; a replay shows the cell with this value even if the caller's value
     * has changed since.
     */
    public final boolean enabled;
    public final int flags;

    public TitledRowLambda(Modifier modifier, String title, String subtitle, boolean enabled, int flags) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Bit 0 is forced on, so stored flags of 6 become 7 before updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        SameDifferentReasonItemCellKt.SameDifferentReasonItemCell(modifier, title, this.subtitle, enabled, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
