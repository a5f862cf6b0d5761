/*
 * Replays a RatingChip composable call with a stored modifier, text and change flags, so the
 * composition can restart it with a new Composer.
 */
package app.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabeledModifierContent implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final int flags;

    /**
     * Flags come first here, which matches RatingChip's own argument order, where the flags
     * precede the composer.
     */
    public LabeledModifierContent(int flags, Modifier modifier, String text) {
        this.modifier = modifier;
        this.text = text;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Setting bit 0 marks a forced re-run, and updateChangedFlags then rewrites the saved bits
        // for the restarted call.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        RatingChipKt.RatingChip(updatedFlags, composer, this.modifier, this.text);
        return Unit.INSTANCE;
    }
}
