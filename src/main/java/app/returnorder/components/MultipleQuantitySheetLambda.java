/*
 * Draws the header of the return-details bottom sheet. It captures a sheet state, a coroutine
 * scope and a dismiss callback. On each composition that isn't skipped it builds a
 * SheetCloseLauncher from those three, keeps it in the composer's remembered slot and hands it to
 * BottomSheetHeader as the header's callback, under the title "Enter Return Details".
 */
package app.returnorder.components;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MultipleQuantitySheetLambda implements Function2 {
    public final CoroutineScope scope;
    public final SheetState sheetState;
    public final Function0 onDismiss;

    public MultipleQuantitySheetLambda(SheetState sheetState, CoroutineScope coroutineScope, Function0 function0) {
        this.scope = coroutineScope;
        this.sheetState = sheetState;
        this.onDismiss = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-101846510, i, -1, "com.zalvilix.purplle.presentation.screens.return_order.return_screen.components.MultipleQuantityBottomSheet.<anonymous> (MultipleQuantityBottomSheet.kt:116)");
            }
            // Single | rather than || makes every changed() call run, so each one records its
            // input; short-circuiting would leave later inputs unrecorded. The scope is compared
            // by instance, the other two by equality.
            boolean zChanged = composer.changedInstance(this.scope) | composer.changed(this.sheetState) | composer.changed(this.onDismiss);
            Object objRememberedValue = composer.rememberedValue();
            // A new launcher is built only when an input differs or nothing is stored yet.
            // Otherwise the header gets the same callback instance across recompositions.
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new SheetCloseLauncher(this.sheetState, this.scope, this.onDismiss);
                composer.updateRememberedValue(objRememberedValue);
            }
            BottomSheetHeaderKt.BottomSheetHeader(null, "Enter Return Details", (Function0) objRememberedValue, null, composer, 48, 9);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
