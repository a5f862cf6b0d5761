/*
 * Re-invokes the numbered step item with a stored enabled flag, modifier and mask when Compose
 * restarts its scope. invoke casts the first argument to the Composer, requires a non-null Integer
 * second argument without using it, and adds the force bit to the saved flags.
 */
package app.compose.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleComposable implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final int mask;
    public final int changedFlags;

    public ToggleComposable(Modifier modifier, boolean enabled, int mask, int changedFlags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.mask = mask;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored mask is forwarded unchanged, while only the change flags are updated, so its
        // bits reach the step item exactly as captured.
        StepItemWithNumber.stepItemWithNumber(this.enabled, this.modifier, composer, this.mask, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
