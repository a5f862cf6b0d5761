/*
 * Composable body with no captured state that draws the filled ArrowBack material icon with
 * content description "back". The composer and an Integer of change flags come in as untyped
 * arguments, and the flags decide whether the icon is drawn or the group is skipped. Trace events
 * wrap the drawing only while tracing is active.
 */
package app.ui.components;

import app.compose.IconKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ArrowBackKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackIconComposable implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The low two bits of these flags are what the skip test examines.
        int intValue = ((Integer) obj2).intValue();
        // Draws the icon only when the composer needs this group, otherwise skips it.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-102344862, intValue, -1,
                    "com.zalvilix.purplle.ui.theme.viewUtil.ComposableSingletons$ViewUtilKt.lambda$-102344862.<anonymous> (ViewUtil.kt:60)");
            }
            IconKt.Icon_ww6aTOc(
                ArrowBackKt.getArrowBack(Icons.Filled.INSTANCE),
                "back",
                null,
                0L,
                composer,
                48,
                12
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
