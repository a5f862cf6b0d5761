/*
 * Draws the return-order bottom bar when Compose runs it. ReturnBottomBar gets the captured text,
 * count and enabled flag, a modifier faded to the captured opacity, and a no-argument callback
 * built from onEvent. The callback is remembered and rebuilt only when onEvent changes.
 */
package returnorder;

import androidx.compose.material3.ck_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;

import app.returnorder.components.ReturnBottomBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReturnOrderScreenContentLambda implements Function2 {
    /**
     * The alpha passed to Modifier.alpha. A value of 1 leaves the bar opaque, and 0 hides it while
     * it keeps its space.
     */
    public final float opacity;
    public final boolean enabled;
    public final int count;
    public final Function1 onEvent;
    public final String text;

    public ReturnOrderScreenContentLambda(float opacity, String text, int count, boolean enabled, Function1 onEvent) {
        this.opacity = opacity;
        this.text = text;
        this.count = count;
        this.enabled = enabled;
        this.onEvent = onEvent;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        int changed = ((Number) changedValue).intValue();
        // Skipping is offered only when the low two bits of changed equal 2, as with 2 or 6, and
        // the skipped path must still call skipToGroupEnd.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(798809820, changed, -1, "com.zalvilix.purplle.presentation.screens.return_order.return_screen.ReturnOrderScreen.<anonymous> (ReturnOrderScreen.kt:401)");
            }
            Modifier alpha = AlphaKt.alpha(Modifier.Companion, this.opacity);
            Function1 onEvent = this.onEvent;
            boolean onEventChanged = composer.changed(onEvent);
            Object rememberedValue = composer.rememberedValue();
            // A new ck_2 is made on the first composition, when nothing is remembered yet, or when
            // composer.changed reports a different onEvent. Otherwise the same instance is reused.
            if (onEventChanged || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ck_2(onEvent, 1);
                composer.updateRememberedValue(rememberedValue);
            }
            ReturnBottomBarKt.ReturnBottomBar(alpha, this.text, this.count, this.enabled, (Function0) rememberedValue, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
