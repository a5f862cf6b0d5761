/*
 * Turns a chosen return item into a QuantityClicked event for the stored id, but only for items
 * that can return more than one unit.
 */
package returnorder;

import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import returnorder.ui.ReturnEvent;

public final class EligibleItemSelectionHandler implements Function1 {
    public final Function1 onEvent;
    public final Long id;

    public EligibleItemSelectionHandler(Long id, Function1 onEvent) {
        this.id = id;
        this.onEvent = onEvent;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        ReturnShipmentItem returnShipmentItem = (ReturnShipmentItem) value;
        Long id = this.id;
        // With eligibleQuantity 1 nothing is sent, and with 2 the event goes out. A null id or a
        // null item also sends nothing.
        if (id != null && returnShipmentItem != null && returnShipmentItem.getEligibleQuantity() > 1) {
            this.onEvent.invoke(new ReturnEvent.QuantityClicked(id, returnShipmentItem));
        }
        return Unit.INSTANCE;
    }
}
