package app.returnorder.components;

import androidx.compose.material3.SheetState;

import hq.i_2;
import hq.l0_2;
import hq.x1_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import returnorder.ReturnOrderCallback;

/**
 * onDismiss is not run here directly. It is wrapped in DismissAction and handed to
 * ReturnOrderCallback.
 */
public final class SheetCloseLauncher implements Function0<Unit> {
    public final Function0 onDismiss;
    public final l0_2 scope;
    public final SheetState sheetState;

    public SheetCloseLauncher(SheetState sheetState, l0_2 scope, Function0 onDismiss) {
        this.onDismiss = onDismiss;
        this.scope = scope;
        this.sheetState = sheetState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        DismissAction dismissAction = new DismissAction(this.onDismiss);
        // HideSheetTask is started on scope first, so the returned job exists before the callback
        // is attached.
        x1_2 job = i_2.c(this.scope, null, null, new HideSheetTask(this.sheetState, null), 3);
        job.s(new ReturnOrderCallback(1, this.sheetState, dismissAction));
        return Unit.INSTANCE;
    }
}
