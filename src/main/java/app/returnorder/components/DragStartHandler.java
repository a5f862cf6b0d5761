/*
 * Handles the start of a drag. It sets the drag flag to true, cancels any reset job still pending
 * in jobState, then launches a new DelayedFlagReset on scope with delayMillis and the same flag.
 * It stores that Job so the next drag start can cancel it, so jobState holds only the most recent
 * job.
 */
package app.returnorder.components;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DragStartHandler implements Function1<Offset, Unit> {
    public final MutableState isDragging;
    public final CoroutineScope scope;
    public final MutableState jobState;
    public final long delayMillis;

    public DragStartHandler(MutableState isDragging, CoroutineScope scope, MutableState jobState, long delayMillis) {
        this.isDragging = isDragging;
        this.scope = scope;
        this.jobState = jobState;
        this.delayMillis = delayMillis;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Offset offset) {
        // The Offset argument is never read; only the flag and the job state change.
        this.isDragging.setValue(Boolean.TRUE);
        // Cancel any pending reset before scheduling a new one.
        Job value = (Job) this.jobState.getValue();
        if (value != null) {
            value.cancel(null);
        }
        this.jobState.setValue(BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DelayedFlagReset(this.delayMillis, this.isDragging)));
        return Unit.INSTANCE;
    }
}
