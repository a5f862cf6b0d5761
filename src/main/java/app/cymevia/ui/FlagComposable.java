/*
 * Replays CurvedTabKt.CurvedTab with a modifier, an int index and two booleans when Compose calls
 * it with a Composer as p0. visible and enabledState are both booleans passed by position, so
 * swapping them still compiles. The changed flags go out with bit 0 set.
 */
package app.cymevia.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagComposable implements Function2 {
    public final Modifier modifier;
    public final int flagIndex;
    public final boolean visible;
    public final boolean enabledState;
    public final int flags;

    public FlagComposable(Modifier modifier, int flagIndex, boolean visible, boolean enabledState, int flags) {
        this.modifier = modifier;
        this.flagIndex = flagIndex;
        this.visible = visible;
        this.enabledState = enabledState;
        this.flags = flags;
    }

    @Override public Object invoke(Object p0, Object p1) {
        CurvedTabKt.CurvedTab(this.modifier, this.flagIndex, this.visible, this.enabledState, (Composer)p0, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
