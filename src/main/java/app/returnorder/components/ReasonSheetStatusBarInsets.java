/*
 * Reads the status-bar insets in the current composition for the reason bottom sheet and returns
 * them. The result is the WindowInsets object, not Unit.
 */
package app.returnorder.components;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

public final class ReasonSheetStatusBarInsets implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // The read sits in a replace group that endReplaceGroup closes right before returning.
        // Tracing starts and ends inside that group.
        composer.startReplaceGroup(1807420648);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1807420648, i, -1, "com.zalvilix.purplle.presentation.screens.return_order.return_screen.components.ReasonBottomSheet.<anonymous> (ReasonBottomSheet.kt:130)");
        }
        WindowInsets statusBars = WindowInsets_androidKt.getStatusBars(WindowInsets.Companion, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return statusBars;
    }
}
