/*
 * Restart callback for the stepper. It replays the call with the modifier, two ints, padding
 * values, a selection callback, two spacing floats and three content slots captured at
 * composition. invoke casts the first argument to the Composer and needs a non-null Integer second
 * argument, which it does not use. The stored flag word is adjusted before the call.
 */
package app.compose.layout;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class PaddedListComposable implements Function2 {
    public final Modifier modifier;
    public final int left;
    public final int top;
    public final PaddingValues padding;
    public final Function1 onSelect;
    public final float startSpacing;
    public final float endSpacing;
    public final Function4 headerContent;
    public final Function4 itemContent;
    public final Function2 footerContent;
    public final int changedFlags;
    public final int changedFlags1;

    /**
     * Parameters are stored in the same order the stepper expects them. Mixing up the two int, two
     * float or two Function4 positions would compile yet shift values into the wrong slots.
     */
    public PaddedListComposable(Modifier modifier, int left, int top, PaddingValues padding, Function1 onSelect, float startSpacing, float endSpacing, Function4 headerContent, Function4 itemContent, Function2 footerContent, int changedFlags, int changedFlags1) {
        this.modifier = modifier;
        this.left = left;
        this.top = top;
        this.padding = padding;
        this.onSelect = onSelect;
        this.startSpacing = startSpacing;
        this.endSpacing = endSpacing;
        this.headerContent = headerContent;
        this.itemContent = itemContent;
        this.footerContent = footerContent;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flag word gets the force bit.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The Composer and the updated flag word follow the ten captured values, matching the
        // Composable calling convention of state arguments, then Composer, then change flags.
        StepperKt.Stepper(this.modifier, this.left, this.top, this.padding, this.onSelect, this.startSpacing, this.endSpacing, this.headerContent, this.itemContent, this.footerContent, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
