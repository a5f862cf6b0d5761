/*
 * Supplies the header of a return-details bottom sheet and skips its body when the Composer allows
 * it. Otherwise it builds or reuses a remembered close action and passes it to BottomSheetHeader
 * with a fixed title. The close action captures the coroutine scope, the sheet state and the
 * dismiss callback. hideSheet gets all three plus a final no-op callback.
 */
package app.returnorder.components;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReasonSheetContent implements Function2 {
    /**
     * Scope that the close action hands to hideSheet.
     */
    public final CoroutineScope sheetCallbacks;
    public final SheetState sheetState;
    public final Function0 onDismiss;

    public ReasonSheetContent(SheetState sheetState, CoroutineScope sheetCallbacks, Function0 onDismiss) {
        this.sheetCallbacks = sheetCallbacks;
        this.sheetState = sheetState;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        // A mask whose low bits are 2 lets the Composer skip; any other low-bit value forces the
        // body.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(289395433, intValue, -1, "com.zalvilix.purplle.presentation.screens.return_order.return_screen.components.ReasonBottomSheet.<anonymous> (ReasonBottomSheet.kt:123)");
            }
            // Copies the fields into locals so the remembered lambda captures these values and not
            // this object.
            CoroutineScope sheetCallbacksLocal = this.sheetCallbacks;
            boolean changedInstance = composer.changedInstance(sheetCallbacksLocal);
            SheetState sheetStateLocal = this.sheetState;
            // The scope is compared by instance and the others with changed(). The
            // non-short-circuit | runs all three checks on every pass, whereas || would stop after
            // the first true.
            boolean changedState = changedInstance | composer.changed(sheetStateLocal);
            Function0 onDismissLocal = this.onDismiss;
            boolean changedAll = changedState | composer.changed(onDismissLocal);
            // The close action is rebuilt only when one of its captured inputs changed.
            Object rememberedValue = composer.rememberedValue();
            if (changedAll || rememberedValue == Composer.Companion.getEmpty()) {
                // Hides the sheet, then dismisses it.
                rememberedValue = (Function0<Unit>) () -> {
                    ImageUploadBottomSheetKt.hideSheet(sheetStateLocal, sheetCallbacksLocal, onDismissLocal, () -> Unit.INSTANCE);
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(rememberedValue);
            }
            // The remembered action becomes the header's close callback, and null is passed for
            // both the modifier and the style.
            BottomSheetHeaderKt.BottomSheetHeader(null, "Enter Return Details", (Function0) rememberedValue, null, composer, 48, 9);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
