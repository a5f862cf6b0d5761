/*
 * Restart lambda that calls ReturnBottomBar again whenever Compose re-runs this scope. It passes
 * the captured modifier, text, maxLength, enabled flag and click callback, so the bar is redrawn
 * with exactly the values it was first given.
 */
package app.returnorder.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabeledTextFieldComposable implements Function2<Composer, Integer, Unit> {
    public final Modifier modifier;
    public final String text;
    public final int maxLength;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;

    public LabeledTextFieldComposable(Modifier modifier, String text, int maxLength, boolean enabled, Function0 onClick, int changedFlags) {
        this.modifier = modifier;
        this.text = text;
        this.maxLength = maxLength;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        num.intValue();
        // Setting bit 0 marks the replay as forced; updateChangedFlags then prepares the flags
        // passed as ReturnBottomBar's last argument.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ReturnBottomBarKt.ReturnBottomBar(this.modifier, this.text, this.maxLength, this.enabled, this.onClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
