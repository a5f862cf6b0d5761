/*
 * Supplies window insets for the multiple-quantity bottom sheet by reading the status-bar insets
 * in the current composition. It returns the WindowInsets object itself, not Unit.
 */
package app.returnorder.components;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

public final class MultipleQuantityInsets implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // The replace group opened here is closed by endReplaceGroup just before returning.
        // Tracing starts and ends inside it, so the trace events nest within the group.
        composer.startReplaceGroup(1676673971);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1676673971, i, -1, "com.zalvilix.purplle.presentation.screens.return_order.return_screen.components.MultipleQuantityBottomSheet.<anonymous> (MultipleQuantityBottomSheet.kt:123)");
        }
        WindowInsets statusBars = WindowInsets_androidKt.getStatusBars(WindowInsets.Companion, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return statusBars;
    }
}
