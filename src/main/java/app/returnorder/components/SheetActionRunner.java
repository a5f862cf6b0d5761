/*
 * Two no-argument actions share this class, chosen by actionId. Id 0 hides a sheet through
 * hideSheet, passing onDone and a fresh EmptyUnitAction. Any other id reads the GSTIN, legal name
 * and email from a GstUiState, hands them to a three-argument callback, then runs onDone.
 */
package app.returnorder.components;

import androidx.compose.material3.SheetState;

import gst.state.GstUiState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class SheetActionRunner implements Function0<Unit> {
    public final int actionId;
    public final Object first;
    public final Object second;
    public final Function0 onDone;

    public SheetActionRunner(Object first, Object second, Function0 onDone, int actionId) {
        this.actionId = actionId;
        this.first = first;
        this.second = second;
        this.onDone = onDone;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.actionId) {
            case 0:
                // first is the coroutine scope, second the sheet to hide
                ImageUploadBottomSheetKt.hideSheet((SheetState) this.second, (CoroutineScope) this.first, this.onDone, new EmptyUnitAction());
                return Unit.INSTANCE;
            default:
                // Here first must be a Function3 and second a GstUiState, or the casts throw
                // ClassCastException; onDone runs only after the callback returns.
                Function3 function = (Function3) this.first;
                GstUiState gstUiState = (GstUiState) this.second;
                function.invoke(gstUiState.getGstinValue(), gstUiState.getGstLegalName(), gstUiState.getEmailValue());
                this.onDone.invoke();
                return Unit.INSTANCE;
        }
    }
}
