/*
 * Composable body that holds no state and shows ThankYouScreenHost as its whole content. The
 * composer may skip it when its flags allow. The host call is traced only while a trace is
 * running.
 */
package app.thankyou3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThankYouActivityContent implements Function2 {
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
            ComposerKt.traceEventStart(224383360, n, -1, "com.zalvilix.purplle.presentation.screens.thank_you.ComposableSingletons$ThankYouActivityKt.lambda$224383360.<anonymous> (ThankYouActivity.kt:14)");
        }
        // The host is called with flags of 0, which carry no change information, so the host makes
        // its own skip decision.
        ThankYouScreenKt2.ThankYouScreenHost(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
