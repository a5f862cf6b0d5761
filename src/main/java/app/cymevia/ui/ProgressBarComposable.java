/*
 * Replays CymeViaSubtitleKt.DottedLine with three float sizes, a long color and a modifier, using
 * the Composer from p0 and ignoring p1.
 */
package app.cymevia.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressBarComposable implements Function2 {
    public final Modifier modifier;
    public final long color;
    public final float width;
    public final float height;
    public final float spacing;
    public final int flags;

    public ProgressBarComposable(float width, float height, float spacing, int flags, long color, Modifier modifier) {
        this.modifier = modifier;
        this.color = color;
        this.width = width;
        this.height = height;
        this.spacing = spacing;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        // DottedLine takes its arguments as width, height, spacing, flags, color, Composer,
        // modifier, which differs from the constructor's order. Keep both orders in step with
        // their signatures.
        CymeViaSubtitleKt.DottedLine(
                this.width,
                this.height,
                this.spacing,
                RecomposeScopeImplKt.updateChangedFlags(this.flags | 1),
                this.color,
                (Composer)p0,
                this.modifier);
        return Unit.INSTANCE;
    }
}
