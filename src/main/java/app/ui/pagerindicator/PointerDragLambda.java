/*
 * Maps a pointer position on the indicator to an item index and reports it through the captured
 * callback. invoke rounds the current progress to an index and asks calculateVisibleRange for the
 * window of indexes around it. It then takes the tap's fraction along the chosen axis of the
 * pointer-input area and interpolates linearly across that window. For example, with a window of
 * 2..6 and a tap halfway along, lerp gives 4.0, so index 4 is reported.
 */
package app.ui.pagerindicator;

import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.util.MathHelpersKt;

import androidx.compose.foundation.gestures.Orientation;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.math.MathKt;

public final class PointerDragLambda implements Function1 {
    public final int $itemCount;
    public final State $progressState;
    public final int $visibleCount;
    public final Orientation $orientation;
    public final PointerInputScope $this_pointerInput;
    public final Function1 $onIndexChange;

    public PointerDragLambda(int itemCount, State progressState, int visibleCount, Orientation orientation,
            PointerInputScope pointerInputScope, Function1 onIndexChange) {
        this.$itemCount = itemCount;
        this.$progressState = progressState;
        this.$visibleCount = visibleCount;
        this.$orientation = orientation;
        this.$this_pointerInput = pointerInputScope;
        this.$onIndexChange = onIndexChange;
    }

    @Override
    public Object invoke(Object offsetArg) {
        Offset offset = (Offset) offsetArg;
        // roundToInt rounds halves upward, so a progress of 2.5 selects 3 and 2.4 selects 2.
        int current = MathKt.roundToInt(((Number) this.$progressState.getValue()).floatValue());
        Pair pair = PageRangeKt.calculateVisibleRange(this.$itemCount, current, this.$visibleCount);
        int start = ((Number) pair.getFirst()).intValue();
        int end = ((Number) pair.getSecond()).intValue();
        int ordinal = this.$orientation.ordinal();
        PointerInputScope pointerInputScope = this.$this_pointerInput;
        // Fraction of the tap position along the indicator's axis
        float fraction;
        // Ordinal 0 (Vertical) uses y and the height, the low 32 bits. Ordinal 1 (Horizontal) uses
        // x and the width, the high 32 bits. Any other ordinal throws.
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            fraction = Float.intBitsToFloat((int) (offset.unbox_impl() >> 32))
                    / ((int) (pointerInputScope.getSize_YbymL2g() >> 32));
        } else {
            fraction = Float.intBitsToFloat((int) (offset.unbox_impl() & 4294967295L))
                    / ((int) (pointerInputScope.getSize_YbymL2g() & 4294967295L));
        }
        // The fraction is not clamped, so a position past either end gives an index outside
        // start..end. A fraction of 0.9 over 2..6 gives 5.6, which rounds to 6.
        this.$onIndexChange.invoke(Integer.valueOf(MathKt.roundToInt(MathHelpersKt.lerp((float) start, (float) end, fraction))));
        return Unit.INSTANCE;
    }
}
