/*
 * Draws the quantity chip of a shipment item cell. It shows "Qty " plus the captured quantity and
 * is made clickable, so a tap reports the captured item to onItemClick. The click callback is a
 * ShipmentItemCallback kept in the composer's remembered slot, so a recomposition with the same
 * listener and item reuses the same instance.
 */
package app.returnorder.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.common.ComposeModifiersKt;

import return_order.common.QuantityItemKt;

public final class ShipmentItemCellLambda implements Function2 {
    public final Function1 onItemClick;
    public final ReturnShipmentItem item;
    public final int quantity;
    public final int itemCount;

    public ShipmentItemCellLambda(Function1 function1, ReturnShipmentItem returnShipmentItem, int i, int i2) {
        this.onItemClick = function1;
        this.item = returnShipmentItem;
        this.quantity = i;
        this.itemCount = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-983812843, i, -1, "com.zalvilix.purplle.presentation.screens.return_order.return_screen.components.ReturnShipmentItemCell.<anonymous>.<anonymous> (ReturnShipmentItemCell.kt:72)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // Single | keeps both changed() calls running so each records its input. The listener
            // is compared by equality and the item by reference, so an equal but new item object
            // still rebuilds the callback.
            boolean zChanged = composer.changed(this.onItemClick) | composer.changedInstance(this.item);
            Object objRememberedValue = composer.rememberedValue();
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new ShipmentItemCallback(this.item, this.onItemClick);
                composer.updateRememberedValue(objRememberedValue);
            }
            // The flag passed to clickableIf is the constant true; it does not depend on
            // itemCount.
            Modifier modifierClickableIf = ComposeModifiersKt.clickableIf(companion, (Function0) objRememberedValue, true);
            // The third argument is true only when itemCount exceeds 1, so a count of 3 passes
            // true and 1 or 0 passes false. quantity is an int, so 2 prints as "Qty 2".
            QuantityItemKt.QuantityItem(modifierClickableIf, "Qty " + this.quantity, this.itemCount > 1, false, composer, 0, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
