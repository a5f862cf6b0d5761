/*
 * Replays one LottieImageView call from a stored modifier, string, integer style and change flags
 * when invoked with a Composer. The restarted call receives the saved flags with bit 0 set rather
 * than the incoming change argument.
 */
package app.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleTextContent implements Function2 {
    public final Modifier modifier;
    public final String text;
    /**
     * Passed to LottieImageView as its third argument without being read or checked here.
     */
    public final int style;
    /**
     * Change bits captured at the original call and reused on every replay.
     */
    public final int flags;

    public TitleTextContent(Modifier modifier, String text, int style, int flags) {
        this.modifier = modifier;
        this.text = text;
        this.style = style;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        Modifier modifier = this.modifier;
        String text = this.text;
        int style = this.style;
        // Bit 0 marks the replay as forced, and updateChangedFlags rewrites the saved bits for the
        // new call.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        LottieImageViewKt.LottieImageView(modifier, text, style, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
