/*
 * Composable body with no captured state that draws the close-circle vector drawable as an Icon
 * whose content description is "Close". The composer and an Integer of change flags arrive as the
 * two untyped arguments, and the flags decide whether drawing runs or the group is skipped. Trace
 * start and end calls bracket the drawing only while a composition trace is active.
 */
package app.returnjourney;

import app.compose.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.VectorResources_androidKt;

import com.zalvilix.purplle.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CloseIconComposable implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The low two bits of these flags are what the skip test examines; a value of 2 there lets
        // the composer skip.
        int intValue = ((Integer) obj2).intValue();
        // Draws the icon only when the composer needs this group, otherwise skips it.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1036188891, intValue, -1,
                    "com.zalvilix.purplle.presentation.screens.return_order.return_journey.ComposableSingletons$ReturnJourneyScreenKt.lambda$-1036188891.<anonymous> (ReturnJourneyScreen.kt:349)");
            }
            IconKt.Icon_ww6aTOc(
                VectorResources_androidKt.vectorResource(
                    ImageVector.Companion,
                    R.drawable.ic_close_black_circle,
                    composer,
                    54
                ),
                "Close",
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
