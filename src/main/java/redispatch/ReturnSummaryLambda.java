/*
 * A composable body that shows one shipment item's selected quantity as a row prefixed with "Qty
 * ". Unlike the other callbacks, it reads the mask Compose passes and may skip its work. A
 * selected quantity of 0 is shown as 1, and 3 as 3.
 */
package redispatch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import return_order.common.QuantityItemKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReturnSummaryLambda implements Function2 {
    public final ReturnShipmentItem $shipmentItem;

    public ReturnSummaryLambda(ReturnShipmentItem shipmentItem) {
        this.$shipmentItem = shipmentItem;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Low two bits equal to 2 report no change, letting shouldExecute decline and the group be
        // skipped to its end; masks with low bits 0, 1 or 3 report a change.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Trace start and end both run only while a trace is in progress, so they bracket the
            // call as a pair.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1235958507, changed, -1, "com.zalvilix.purplle.presentation.screens.return_order.refund_redispatch_screen.components.ReturnSummaryCard.<anonymous>.<anonymous>.<anonymous> (ReturnSummaryCard.kt:69)");
            }
            // Shows at least a quantity of 1
            QuantityItemKt.QuantityItem(null,
                    android.support.v4.media.PrefixedNumber.text(Math.max(this.$shipmentItem.getSelectedQuantity(), 1), "Qty "),
                    false, false, composer, 384, 9);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
