/*
 * Replays one AnimatedTooltipPopupKt.AnimatedTooltipPopup call with a fixed set of arguments,
 * exposed as a Function2 that takes a Composer and an integer. The constructor stores every
 * argument once, and each invoke passes the same values back in along with the Composer it is
 * given.
 */
package app.tooltip2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AnimatedTooltipPopupCall implements Function2 {
    public final Modifier modifier;
    public final long containerColor;
    public final long contentColor;
    public final float elevation;
    public final boolean enabled;
    public final boolean dismissOnTap;
    public final Function0 onDismiss;
    public final Function3 popupContent;
    public final Function2 anchorContent;
    public final float offset;
    /**
     * First changed-flags word of the recorded call. Its low bit is set again on every replay
     * before it goes through updateChangedFlags.
     */
    public final int flags;
    /**
     * Second changed-flags word, handed to AnimatedTooltipPopup as stored.
     */
    public final int changedFlags;

    public AnimatedTooltipPopupCall(Modifier modifier, long containerColor, long contentColor, float elevation, boolean enabled, boolean dismissOnTap, Function0 onDismiss, Function3 popupContent, Function2 anchorContent, float offset, int flags, int changedFlags) {
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.enabled = enabled;
        this.dismissOnTap = dismissOnTap;
        this.onDismiss = onDismiss;
        this.popupContent = popupContent;
        this.anchorContent = anchorContent;
        this.offset = offset;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        // The incoming integer is unboxed and then ignored. OR-ing 1 into flags sets the low bit,
        // which Compose reads as "force", so the replayed call runs instead of being skipped.
        AnimatedTooltipPopupKt.AnimatedTooltipPopup(this.modifier, this.containerColor, this.contentColor, this.elevation, this.enabled, this.dismissOnTap, this.onDismiss, this.popupContent, this.anchorContent, this.offset, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changedFlags);
        return Unit.INSTANCE;
    }
}
