/*
 * Replays a TextWithSlash composable call with a stored string and change flags, so the
 * composition can restart that call with a new Composer.
 */
package app.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringContent implements Function2 {
    public final String text;
    public final int flags;

    public StringContent(String text, int flags) {
        this.text = text;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        String text = this.text;
        // Setting bit 0 marks the call as a forced re-run, and updateChangedFlags rewrites the
        // saved bits for it.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        TitleSubtitleWidgetKt.TextWithSlash(text, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
