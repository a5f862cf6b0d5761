/*
 * Header content for the image-upload bottom sheet. When Compose runs it, it draws a
 * BottomSheetHeader with the captured title and passes a SheetCloseLauncher as the header's
 * function argument. The launcher is built from the sheet state, the coroutine scope and the
 * dismiss callback. It is kept in the composer's remembered slot, so recompositions reuse the same
 * instance until one of those three inputs changes.
 */
package app.returnorder.components;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ImageUploadSheetLambda implements Function2 {
    public final kotlinx.coroutines.CoroutineScope $controller;
    public final Function0 $onDismiss;
    public final SheetState $sheetState;
    public final String $title;

    public ImageUploadSheetLambda(String str, kotlinx.coroutines.CoroutineScope coroutineScope, SheetState sheetState, Function0 function0) {
        this.$title = str;
        this.$controller = coroutineScope;
        this.$sheetState = sheetState;
        this.$onDismiss = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int num = (Integer) changedArg;
        // When the low two bits of the flags equal 2, the caller reports that nothing changed, so
        // shouldExecute may skip the body. The else branch then jumps to the group end.
        if (composer.shouldExecute((num & 3) != 2, num & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Tracing runs only while a trace is recording; start and end are paired around
                // the body.
                ComposerKt.traceEventStart(486116739, num, -1, "com.zalvilix.purplle.presentation.screens.return_order.return_screen.components.ImageUploadBottomSheet.<anonymous> (ImageUploadBottomSheet.kt:103)");
            }
            String str = this.$title;
            kotlinx.coroutines.CoroutineScope coroutineScope = this.$controller;
            SheetState sheetState = this.$sheetState;
            Function0 function0 = this.$onDismiss;
            // The non-short-circuit | makes all three checks run, so each one records its argument
            // in the slot table even when an earlier check already reports a change.
            boolean changed = composer.changedInstance(coroutineScope) | composer.changed(sheetState) | composer.changed(function0);
            Object remembered = composer.rememberedValue();
            // Empty means nothing has been remembered yet, as on first composition, so a launcher
            // is built even when no input changed.
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = new SheetCloseLauncher(sheetState, coroutineScope, function0);
                composer.updateRememberedValue(remembered);
            }
            // Default mask 9 covers bits 0 and 3, so the two null arguments in those positions
            // take their defaults.
            BottomSheetHeaderKt.BottomSheetHeader(null, str, (Function0) remembered, null, composer, 0, 9);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
