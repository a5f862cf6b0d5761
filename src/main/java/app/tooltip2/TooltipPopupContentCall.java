/*
 * Replays one TooltipPopupKt.TooltipPopup call with the position state, colour, width, height,
 * click callback and content stored at construction. invoke ignores its integer argument and
 * forwards the Composer it receives.
 */
package app.tooltip2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TooltipPopupContentCall implements Function2 {
    public final TooltipPopupPosition state;
    public final long color;
    public final float width;
    public final float height;
    public final Function0 onClick;
    public final Function2 content;
    public final int changedFlags;

    public TooltipPopupContentCall(TooltipPopupPosition state, long color, float width, float height, Function0 onClick, Function2 content, int changedFlags) {
        this.state = state;
        this.color = color;
        this.width = width;
        this.height = height;
        this.onClick = onClick;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        // Setting bit 0 of the stored flags before updateChangedFlags forces TooltipPopup to run
        // on this replay. The color long is passed through unchanged.
        TooltipPopupKt.TooltipPopup(this.state, this.color, this.width, this.height, this.onClick, this.content, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
