/*
 * Shows a quantity label through QuantityItem, skipping the body when the Composer says nothing
 * needs doing. The work is wrapped in trace events only while tracing is in progress.
 */
package app.returnorder.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import return_order.common.QuantityItemKt;

public final class QuantityLabelLambda implements Function2 {
    public final int quantity;
    public final int maxQuantity;

    public QuantityLabelLambda(int quantity, int maxQuantity) {
        this.quantity = quantity;
        this.maxQuantity = maxQuantity;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        boolean changed = true;
        // The low two bits of the mask decide skipping: 2 (binary 10) passes false, so the
        // Composer may skip, while 0 or 3 passes true and forces the body.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-947551198, intValue, -1, "com.zalvilix.purplle.presentation.screens.return_order.return_screen.components.ReturnShipmentItemCellDisabled.<anonymous>.<anonymous> (ReturnShipmentItemCellDisabled.kt:45)");
            }
            // The local is always true, so the third argument works out to maxQuantity > 1: a
            // maxQuantity of 0 or 1 gives false, and 3 gives true.
            QuantityItemKt.QuantityItem(null, android.support.v4.media.PrefixedNumber.text(quantity, "Qty "), maxQuantity <= 1 ? false : changed, false, composer, 3072, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
