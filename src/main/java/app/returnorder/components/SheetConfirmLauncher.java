/*
 * Same flow as SheetConfirmAction, but onDismiss is wrapped in an InvokeActionLambda instead of an
 * inline lambda. Each invoke builds a new wrapper and calls hideSheet with sheetState, scope,
 * onConfirm and that wrapper, in that order.
 */
package app.returnorder.components;

import androidx.compose.material3.SheetState;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SheetConfirmLauncher implements Function0<Unit> {
    public final Function0 onDismiss;
    public final CoroutineScope scope;
    public final SheetState sheetState;
    public final Function0 onConfirm;

    public SheetConfirmLauncher(SheetState sheetState, CoroutineScope scope, Function0 onDismiss, Function0 onConfirm) {
        this.onDismiss = onDismiss;
        this.scope = scope;
        this.sheetState = sheetState;
        this.onConfirm = onConfirm;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        InvokeActionLambda invokeActionLambda = new InvokeActionLambda(this.onDismiss);
        ImageUploadBottomSheetKt.hideSheet(this.sheetState, this.scope, this.onConfirm, invokeActionLambda);
        return Unit.INSTANCE;
    }
}
