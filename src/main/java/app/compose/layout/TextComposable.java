/*
 * Restart callback for the rating chip. It replays the chip with the captured modifier and text
 * and with the stored flags plus bit 0. invoke's second argument must be a non-null Integer but is
 * not read.
 */
package app.compose.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextComposable implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final int changedFlags;

    /**
     * The constructor takes flags first, then modifier, then text.
     */
    public TextComposable(int changedFlags, Modifier modifier, String text) {
        this.modifier = modifier;
        this.text = text;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The chip takes the updated flags first and the Composer second, ahead of the modifier
        // and text, unlike the usual trailing-Composer order.
        RatingChip.ratingChip(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer, this.modifier, this.text);
        return Unit.INSTANCE;
    }
}
