/*
 * Replays one TooltipPopupKt.BubbleLayout call with the modifier, popup state, x and y offsets and
 * content stored at construction. invoke takes a Composer and an integer, ignores the integer, and
 * passes the stored changed flags with the low "force" bit set through updateChangedFlags, so the
 * replayed layout is composed rather than skipped.
 */
package app.tooltip2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TooltipPopupCall implements Function2 {
    public final Modifier modifier;
    public final AddressAdapter2 popupState;
    public final float offsetX;
    public final float offsetY;
    public final Function2 content;
    public final int changedFlags;

    public TooltipPopupCall(Modifier modifier, AddressAdapter2 popupState, float offsetX, float offsetY, Function2 content, int changedFlags) {
        this.modifier = modifier;
        this.popupState = popupState;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        TooltipPopupKt.BubbleLayout(this.modifier, this.popupState, this.offsetX, this.offsetY, this.content, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
