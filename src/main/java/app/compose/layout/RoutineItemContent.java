/*
 * Composable lambda that draws one step marker for an index and a selected flag. It checks which
 * inputs changed and skips when allowed. Otherwise it draws a numbered marker when expanded or a
 * plain marker when not, each inside its own replace group.
 */
package app.compose.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class RoutineItemContent implements Function4 {
    public final boolean isExpanded;

    public RoutineItemContent(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int dirty;
        int index = (Integer) obj;
        boolean selected = (Boolean) obj2;
        Composer composer = (Composer) obj3;
        int changed = (Integer) obj4;
        // Bits 1–2 describe the index. When they are 0 the state is unknown, so the composer is
        // asked: 4 means changed, 2 means same.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(index) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Bits 4–5 do the same for selected: 32 means changed, 16 means same.
        if ((changed & 48) == 0) {
            dirty |= composer.changed(selected) ? 32 : 16;
        }
        // Example: changed 0 with both inputs unchanged gives dirty 18. 18 & 147 is 18, not 146,
        // so the body runs.
        if (composer.shouldExecute(((dirty & 147) != 146), dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1829921689, dirty, -1, "com.zalvilix.purplle.compose.views.routineWidget.RoutineWidget.<anonymous>.<anonymous>.<anonymous> (RoutineWidget.kt:118)");
            }
            if (this.isExpanded) {
                composer.startReplaceGroup(-822782028);
                // index + 1 displays a 1-based number, so index 0 shows 1. Mask 2 lets the second
                // parameter take its default.
                StepItemWithNumberKt.StepItemWithNumber(selected, null, index + 1, composer, 0, 2);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-822566702);
                // dirty & 112 hands over selected's change bits, which line up because selected is
                // also the second parameter here. Mask 1 defaults the first parameter.
                StepItemKt.StepItem(null, selected, composer, dirty & 112, 1);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
