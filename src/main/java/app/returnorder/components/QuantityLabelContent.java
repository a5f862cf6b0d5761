/*
 * Composable content that shows a quantity label, and skips its work when Compose reports that
 * nothing changed.
 */
package app.returnorder.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import return_order.common.QuantityItemKt;

public final class QuantityLabelContent implements Function2<Composer, Integer, Unit> {
    public final int quantity;

    public QuantityLabelContent(int quantity) {
        this.quantity = quantity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        int intValue = num.intValue();
        // Low two bits equal to 2 mean no change. So flags 2, with bit 0 clear, let the composer
        // skip to the group end, while flags 3 run the body.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2102798562, intValue, -1, "com.example.shop.presentation.screens.return_order.return_screen.components.MultipleQuantityBottomSheet.<anonymous>.<anonymous>.<anonymous> (MultipleQuantityBottomSheet.kt:144)");
            }
            // The quantity is clamped to at least 1 before the "Qty " prefix is applied: 0 or -2
            // become 1, and 4 stays 4.
            QuantityItemKt.QuantityItem(null, android.support.v4.media.PrefixedNumber.text(Math.max(this.quantity, 1), "Qty "), false, false, composer, 384, 9);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
