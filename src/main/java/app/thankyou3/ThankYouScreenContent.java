/*
 * Composable wrapper that runs the captured content lambda with the current composer when the
 * flags call for it, and otherwise lets the composer skip the group.
 */
package app.thankyou3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThankYouScreenContent implements Function2 {
    public final Function2 $content;

    /**
     * Accepts a ComposableLambda but keeps it as a plain Function2, which is all invoke needs.
     */
    public ThankYouScreenContent(ComposableLambda composableLambda) {
        this.$content = composableLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = (Integer) obj2;
        // The only case that may skip is low two bits equal to 2 with bit 0 clear. For example,
        // flags 0 or 3 run the content.
        if (composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1516210291, iIntValue, -1, "com.zalvilix.purplle.presentation.screens.thank_you.ThankYouScreen.<anonymous> (ThankYouScreen.kt:219)");
            }
            // Runs the content, then closes the trace section if one is open.
            this.$content.invoke(composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
