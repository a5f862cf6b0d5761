/*
 * Reruns InvalidImageCard with a captured modifier and text, for recomposition restarts.
 */
package solnevo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleLambda implements Function2 {
    public final String $text;
    public final Modifier $modifier;
    public final int changedFlags;

    /**
     * The constructor takes the flags first, then the modifier and the text, unlike the order in
     * which InvalidImageCard takes them.
     */
    public TitleLambda(int i, Modifier modifier, String str) {
        this.$modifier = modifier;
        this.$text = str;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Bridge for the untyped Function2 entry: it casts the Composer and the int and returns
        // Unit.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // InvalidImageCard takes the modifier and text, then the composer, the flags and the
        // default mask (0: the text is given).
        InvalidImageCardKt.InvalidImageCard(
                this.$modifier,
                this.$text,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
                0
        );
    }
}
