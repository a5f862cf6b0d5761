/*
 * Replays SelectReasonSection with the captured modifier and change mask, using the Composer from
 * the first argument. The second argument must be a non-null Integer, but its value is not used.
 */
package app.returnorder.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagsLambda implements Function2 {
    public final Modifier modifier;
    public final int flags;

    public FlagsLambda(Modifier modifier, int flags) {
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // ORing 1 sets bit 0 before updateChangedFlags, so captured flags of 4 become 5.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        SelectReasonKt.SelectReasonSection(modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
