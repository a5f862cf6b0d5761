/*
 * Serves as a two-argument Kotlin function whose body is picked by variant. Variant 0 casts the
 * arguments to a saver scope and an annotated string range and forwards them to a saver helper.
 * Any other variant is a composable body that draws an auto-mirrored back arrow icon with the
 * description Back, running only when the composer says it must and skipping the group otherwise,
 * with trace events around the work while tracing is on.
 */
package androidx.compose.ui.text;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import app.compose.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.saveable.SaverScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackIconComposable implements Function2 {
    /**
     * Chooses which branch invoke runs; set once in the constructor, so one instance always takes
     * the same path.
     */
    public final int variant;

    public BackIconComposable(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return SaversKt.u((SaverScope) obj, (AnnotatedString.Range) obj2);
            default: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // The first argument is true unless the low two flag bits equal 2; flags 2 gives 2
                // & 3 = 2, so the composer may skip, while flags 0 asks the body to run.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(733742769, intValue, -1, "com.example.storefront.presentation.screens.return_order.return_summary.ComposableSingletons$ReturnSummaryScreenKt.lambda$733742769.<anonymous> (ReturnSummaryScreen.kt:156)");
                    }
                    IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "Back", null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                // A composable body has no result, so Unit is returned on both the run and skip
                // paths.
                return Unit.INSTANCE;
            }
        }
    }
}
