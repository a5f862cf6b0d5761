/*
 * Replays EliteIconUpdater.update with the captured modifier against the Composer passed to
 * invoke. The int argument is only unboxed.
 */
package range;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierLambda implements Function2 {
    public final Modifier modifier;
    public final int changedFlags;

    public ModifierLambda(Modifier modifier, int changedFlags) {
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        int flags = changedFlags;
        // The lowest bit is set, so 2 becomes 3, and the runtime then adjusts the value.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        EliteIconUpdater.update(modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
