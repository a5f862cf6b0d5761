/*
 * Replays QuickViewProductKt.ImageIndicators with two stored int values and a modifier.
 */
package app.cymevia.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SectionComposable implements Function2 {
    public final int titleRes;
    public final int textRes;
    public final Modifier modifier;
    public final int flags;

    public SectionComposable(int titleRes, int textRes, Modifier modifier, int flags) {
        this.titleRes = titleRes;
        this.textRes = textRes;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override public Object invoke(Object p0, Object p1) {
        // ImageIndicators takes titleRes, modifier, Composer, textRes, then flags. titleRes and
        // textRes are both ints, so mixing them up still compiles.
        QuickViewProductKt.ImageIndicators(this.titleRes, this.modifier, (Composer)p0, this.textRes, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
