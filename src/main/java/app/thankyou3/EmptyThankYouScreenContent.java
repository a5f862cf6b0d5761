/*
 * Composable body that draws nothing. When it runs, it only makes the same skip check as the other
 * bodies and opens and closes a trace section if tracing is active. Any place that invokes it
 * therefore produces no output.
 */
package app.thankyou3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyThankYouScreenContent implements Function2 {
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
            ComposerKt.traceEventStart(-2001694011, n, -1, "com.zalvilix.purplle.presentation.screens.thank_you.ComposableSingletons$ThankYouScreenKt.lambda$-2001694011.<anonymous> (ThankYouScreen.kt:186)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
