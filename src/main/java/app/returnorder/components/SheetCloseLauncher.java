package app.returnorder.components;

import androidx.compose.material3.SheetState;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import returnorder.ReturnOrderCallback;

/**
 * onDismiss is not run here directly. It is handed to ReturnOrderCallback, which runs it once the
 * sheet is hidden.
 */
public final class SheetCloseLauncher implements Function0<Unit> {
    public final Function0 onDismiss;
    public final CoroutineScope scope;
    public final SheetState sheetState;

    public SheetCloseLauncher(SheetState sheetState, CoroutineScope scope, Function0 onDismiss) {
        this.onDismiss = onDismiss;
        this.scope = scope;
        this.sheetState = sheetState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        Function0 dismissAction = this.onDismiss;
        // HideSheetLambda is started on scope first, so the returned job exists before the callback
        // is attached.
        Job job = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HideSheetLambda(this.sheetState));
        job.invokeOnCompletion(new ReturnOrderCallback(1, this.sheetState, dismissAction));
        return Unit.INSTANCE;
    }
}
