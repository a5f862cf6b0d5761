/*
 * Composable body that holds no state and draws the close vector icon with "Close" as its
 * accessibility text. The composer may skip it when its flags allow. The draw is bracketed by a
 * trace section only while a trace is running.
 */
package app.thankyou3;

import app.compose.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.VectorResources_androidKt;

import com.zalvilix.purplle.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CloseIcon implements Function2 {
    @Override
    public final Object invoke(Object object, Object object2) {
        this.invoke((Composer)object, ((Integer)object2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int n) {
        if (!composer.shouldExecute((n & 3) != 2, n & 1)) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1532243051, n, -1, "com.zalvilix.purplle.presentation.screens.thank_you.ComposableSingletons$ThankYouScreenKt.lambda$1532243051.<anonymous> (ThankYouScreen.kt:206)");
        }
        ImageVector imageVector = VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_close_black_circle, composer, 54);
        // Passing null and 0L leaves the modifier and tint unset, so the icon uses whatever size
        // and color Icon_ww6aTOc applies by default.
        IconKt.Icon_ww6aTOc(imageVector, "Close", null, 0L, composer, 48, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
