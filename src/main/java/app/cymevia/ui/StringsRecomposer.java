/*
 * Captures a CymeViaItemPrice call, made up of a modifier, three strings and an enabled flag, and
 * repeats it when Compose restarts the scope, using the composer passed to invoke.
 */
package app.cymevia.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block for CymeViaItemPrice. The three strings are positional, so swapping two of them
 * would compile and show the wrong text.
 */
public final class StringsRecomposer implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final String buttonText;
    public final boolean enabled;
    /**
     * Flags from the first call; invoke passes changedBits | 1 through updateChangedFlags.
     */
    public final int changedBits;

    public StringsRecomposer(Modifier modifier, String title, String subtitle, String buttonText, boolean enabled, int changedBits) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.buttonText = buttonText;
        this.enabled = enabled;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        ((Number) changed).intValue();
        // The changed argument is unboxed and dropped; for example, stored flags 2 reach the price
        // as updateChangedFlags(3).
        CymeViaItemPriceKt.CymeViaItemPrice(this.modifier, this.title, this.subtitle, this.buttonText, this.enabled, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
