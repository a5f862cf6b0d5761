/*
 * Confirm action for a bottom sheet. Each invoke asks hideSheet to hide sheetState on scope,
 * handing it onConfirm and a fresh wrapper around onDismiss. This class sets no order of its own
 * between the two callbacks.
 */
package app.returnorder.components;

import androidx.compose.material3.SheetState;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * onDismiss is not run here. It is wrapped in a callback and passed to hideSheet together with onConfirm.
 */
public final class SheetConfirmAction implements Function0<Unit> {
    public final Function0 onDismiss;
    public final CoroutineScope scope;
    public final SheetState sheetState;
    public final Function0 onConfirm;

    public SheetConfirmAction(SheetState sheetState, CoroutineScope scope, Function0 onDismiss, Function0 onConfirm) {
        this.onDismiss = onDismiss;
        this.scope = scope;
        this.sheetState = sheetState;
        this.onConfirm = onConfirm;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // The wrapper discards onDismiss's return value and returns Unit, so it fits a
        // Function0<Unit> argument.
        Function0<Unit> dismissCallback = () -> {
            onDismiss.invoke();
            return Unit.INSTANCE;
        };
        ImageUploadBottomSheetKt.hideSheet(this.sheetState, this.scope, this.onConfirm, dismissCallback);
        return Unit.INSTANCE;
    }
}
