/*
 * Composable body that draws the back-press vector icon. It skips the work when Compose reports
 * unchanged inputs and emits trace events only while tracing.
 */
package galbenix;

import app.compose.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.VectorResources_androidKt;

import com.zalvilix.purplle.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackIconLambda implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // Low two bits of 2 in changed mean the caller saw no change, which allows a skip.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-534165818, changed, -1, "com.zalvilix.purplle.presentation.screens.beauty_studio.ComposableSingletons$GalbeNixScreenKt.lambda$-534165818.<anonymous> (GalbeNixScreen.kt:228)");
            }
            // vectorResource turns the drawable resource into an ImageVector for Icon_ww6aTOc; the
            // two nulls and 0L leave those Icon arguments empty.
            IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.backpress_icon, composer, 54), null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
