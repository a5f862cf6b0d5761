/*
 * Bundles the arguments of RangeWidget.renderRange so the range can be rendered again when invoke
 * receives a Composer. These are a range widget view, an enabled flag, a position and two slot
 * composables. The second invoke argument is only unboxed.
 */
package range;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.range.RangeWidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DualSlotContentLambda implements Function2 {
    public final RangeWidgetView state;
    public final boolean enabled;
    public final int position;
    public final Function2 header;
    public final Function2 footer;
    public final int changedFlags;

    public DualSlotContentLambda(RangeWidgetView state, boolean enabled, int position, Function2 header, Function2 footer, int changedFlags) {
        this.state = state;
        this.enabled = enabled;
        this.position = position;
        this.header = header;
        this.footer = footer;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        int flags = changedFlags;
        // Bit 0 of the saved flags is set, so 12 becomes 13, and the runtime adjusts the result
        // before it is passed on.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // Header and footer go in that order. Both are plain Function2, so swapping them would
        // still compile.
        RangeWidget.renderRange(state, enabled, position, header, footer, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
