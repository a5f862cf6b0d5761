/*
 * Replays a SoldOutTv composable call with a stored modifier, text and change flags, so the
 * composition can restart it with a new Composer.
 */
package app.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierTextContent implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final int flags;

    /**
     * Flags are taken first, which matches SoldOutTv's argument order, where the flags precede the
     * composer.
     */
    public ModifierTextContent(int flags, Modifier modifier, String text) {
        this.text = text;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 marks a forced re-run, and updateChangedFlags adjusts the saved bits before they
        // are passed on.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        SoldOutTvKt.SoldOutTv(updatedFlags, composer, this.modifier, this.text);
        return Unit.INSTANCE;
    }
}
