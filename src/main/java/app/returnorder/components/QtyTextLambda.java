/*
 * Draws a quantity label for the reason sheet by passing the captured quantity string, prefixed
 * with "Qty ", to QuantityItem.
 */
package app.returnorder.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import return_order.common.QuantityItemKt;

public final class QtyTextLambda implements Function2 {

    public final String quantity;

    public QtyTextLambda(String str) {
        this.quantity = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // Skips when the flags report no change and skipping is allowed; the label from the last
        // run then stays in place.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2014898525, i, -1, "com.zalvilix.purplle.presentation.screens.return_order.return_screen.components.ReasonBottomSheet.<anonymous>.<anonymous>.<anonymous> (ReasonBottomSheet.kt:146)");
            }
            // The string is joined as is: "3" gives "Qty 3", an empty string gives "Qty ", and
            // null gives "Qty null". Both boolean arguments are the constant false.
            QuantityItemKt.QuantityItem(null, "Qty " + this.quantity, false, false, composer, 384, 9);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
