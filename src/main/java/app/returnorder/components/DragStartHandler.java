package app.returnorder.components;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;

import hq.i_2;
import hq.l0_2;
import hq.x1_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Drag start handler. It marks dragging and keeps at most one pending DelayedFlagReset job.
 */
public final class DragStartHandler implements Function1<Offset, Unit> {
    public final MutableState isDragging;
    public final l0_2 scope;
    public final MutableState jobState;
    public final long delayMillis;

    public DragStartHandler(MutableState isDragging, l0_2 scope, MutableState jobState, long delayMillis) {
        this.isDragging = isDragging;
        this.scope = scope;
        this.jobState = jobState;
        this.delayMillis = delayMillis;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Offset offset) {
        this.isDragging.setValue(Boolean.TRUE);
        // Cancel any pending reset before scheduling a new one.
        x1_2 value = (x1_2) this.jobState.getValue();
        if (value != null) {
            value.cancel(null);
        }
        // The job is stored so the next drag start can cancel it. The reset gets delayMillis and
        // isDragging.
        this.jobState.setValue(i_2.c(this.scope, null, null, new DelayedFlagReset(this.delayMillis, this.isDragging, null), 3));
        return Unit.INSTANCE;
    }
}
