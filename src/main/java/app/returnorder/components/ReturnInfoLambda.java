/*
 * Replays ImageVerificationCard with the captured modifier, painter, title and description, using
 * the Composer from the first argument. The Integer argument only has to be non-null.
 */
package app.returnorder.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReturnInfoLambda implements Function2 {
    public final Modifier modifier;
    public final Painter painter;
    public final String title;
    public final String description;
    /**
     * Change mask from the first call; the replay sets bit 0, so 8 becomes 9 before
     * updateChangedFlags.
     */
    public final int flags;

    public ReturnInfoLambda(Modifier modifier, Painter painter, String title, String description, int flags) {
        this.modifier = modifier;
        this.painter = painter;
        this.title = title;
        this.description = description;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // The trailing 0 goes unchanged as the card's final int argument, after the recomputed
        // mask.
        ImageVerificationCardKt.ImageVerificationCard(modifier, painter, this.title, description, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
