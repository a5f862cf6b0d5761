/*
 * Restart callback that re-runs the routine widget content. It passes the widget view state and
 * three composable slots (top, middle, bottom) captured at composition. The stored change flags
 * get the force bit. The Integer argument is required non-null and otherwise discarded.
 */
package app.compose.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.model.RoutineWidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThreeSlotComposable implements Function2 {
    public final RoutineWidgetView state;
    public final Function2 top;
    public final Function2 middle;
    public final Function2 bottom;
    public final int changedFlags;

    public ThreeSlotComposable(RoutineWidgetView state, Function2 top, Function2 middle, Function2 bottom, int changedFlags) {
        this.state = state;
        this.top = top;
        this.middle = middle;
        this.bottom = bottom;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The three slots are passed positionally, so swapping top, middle or bottom in the
        // constructor would render them in the wrong positions without any error.
        RoutineWidget.RoutineContent(this.state, this.top, this.middle, this.bottom, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
