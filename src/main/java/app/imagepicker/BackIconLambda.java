/*
 * A composable lambda that draws the auto-mirrored filled back-arrow icon with the content
 * description "Back". Compose calls it through the untyped Function2 interface, passing the
 * Composer and the changed-flags int.
 */
package app.imagepicker;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import app.compose.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackIconLambda implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body runs only when the low bits of the changed flags or the composer require it.
        // Otherwise skipToGroupEnd keeps the icon emitted earlier.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // The trace start and end calls bracket the body only while a composition trace is
            // being recorded.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1595647535, intValue, -1, "com.zalvilix.purplle.presentation.screens.return_order.return_image_upload.ComposableSingletons$ReturnImageReUploadScreenKt.lambda$-1595647535.<anonymous> (ReturnImageReUploadScreen.kt:298)");
            }
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "Back", null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
