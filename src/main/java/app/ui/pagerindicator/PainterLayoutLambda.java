/*
 * Re-runs the PagerIndicator composable with sixteen values captured at construction, each time
 * Compose calls this two-argument callback with a Composer and a change mask. The constructor
 * stores every argument in a final field. invoke passes fourteen of them straight through in
 * declaration order, then the supplied Composer and two masks rebuilt from the captured ones.
 * Nothing is kept between calls beyond these fields.
 */
package app.ui.pagerindicator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.foundation.gestures.Orientation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PainterLayoutLambda implements Function2 {
    /**
     * Change masks captured from the original call and handed back to PagerIndicator as its two
     * mask arguments.
     */
    public final int $changed;
    public final int $changed1;
    public final Painter $inactivePainter;
    public final State $progressState;
    public final int $itemCount;
    public final Modifier $modifier;
    public final long $trackColor;
    public final long $thumbColor;
    public final Painter $activePainter;
    public final int $iconSize;
    public final float $startPadding;
    public final float $endPadding;
    public final float $thumbRadius;
    public final float $trackWidth;
    public final Orientation $orientation;
    public final Function1 $onValueChange;

    public PainterLayoutLambda(int itemCount, State progressState, Modifier modifier, long trackColor, long thumbColor,
            Painter activePainter, Painter inactivePainter, int iconSize, float startPadding, float endPadding,
            float thumbRadius, float trackWidth, Orientation orientation, Function1 onValueChange, int changed,
            int changed1) {
        this.$itemCount = itemCount;
        this.$progressState = progressState;
        this.$modifier = modifier;
        this.$trackColor = trackColor;
        this.$thumbColor = thumbColor;
        this.$activePainter = activePainter;
        this.$inactivePainter = inactivePainter;
        this.$iconSize = iconSize;
        this.$startPadding = startPadding;
        this.$endPadding = endPadding;
        this.$thumbRadius = thumbRadius;
        this.$trackWidth = trackWidth;
        this.$orientation = orientation;
        this.$onValueChange = onValueChange;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // Only the captured masks feed the call below; the second argument is cast, but its value
        // goes no further.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 is set on the first mask only, which under Compose's convention forces
        // PagerIndicator to run instead of skipping; the second mask goes through
        // updateChangedFlags without that bit being added.
        PagerIndicatorKt.PagerIndicator(this.$itemCount, this.$progressState, this.$modifier, this.$trackColor,
                this.$thumbColor, this.$activePainter, this.$inactivePainter, this.$iconSize, this.$startPadding,
                this.$endPadding, this.$thumbRadius, this.$trackWidth, this.$orientation, this.$onValueChange,
                composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1),
                RecomposeScopeImplKt.updateChangedFlags(this.$changed1));
        return Unit.INSTANCE;
    }
}
