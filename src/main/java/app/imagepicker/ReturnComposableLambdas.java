/*
 * Holds two composable lambdas, selected by id. Id 0 draws the bold title text "Return Item(s)".
 * Any other id draws a rounded horizontal divider with the theme's thickness and the app's divider
 * color. Both branches follow the same pattern: take the Composer and changed flags from the
 * untyped arguments, run the body only when composition requires it, and wrap it in trace events
 * while tracing is on. Adding a lambda here needs a new case and a matching id wherever instances
 * are built.
 */
package app.imagepicker;

import androidx.compose.material3.MaterialTheme;
import app.compose.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.compose.layout.RoundedDividerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.AppColors;
import theme.ThemeLocalsKt;
import theme.TypeKt;

public final class ReturnComposableLambdas implements Function2 {

    /**
     * Only 0 is matched explicitly; every other value reaches the divider branch.
     */
    public final int id;

    public ReturnComposableLambdas(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2102046321, intValue, -1, "com.zalvilix.purplle.presentation.screens.return_order.return_image_upload.ComposableSingletons$ReturnImageReUploadScreenKt.lambda$2102046321.<anonymous> (ReturnImageReUploadScreen.kt:286)");
                    }
                    // The title style comes from the bold typography extension on MaterialTheme,
                    // so the title follows the current theme.
                    TextKt.Text_Nvy7gAk("Return Item(s)", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TypeKt.getBold(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).titleStyle, composer, 6, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping leaves the title text emitted earlier in place.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1792359709, intValue2, -1, "com.zalvilix.purplle.compose.views.routineWidget.ComposableSingletons$RoutineWidgetKt.lambda$1792359709.<anonymous> (RoutineWidget.kt:142)");
                    }
                    // The thickness is read from the size set that the theme locals provide for
                    // the current MaterialTheme.
                    RoundedDividerKt.RoundedHorizontalDivider(ThemeLocalsKt.getSize(MaterialTheme.INSTANCE, composer2, MaterialTheme.$stable).getThickness(), AppColors.INSTANCE.getDividerColor(), null, composer2, 384, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps the divider emitted earlier.
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
