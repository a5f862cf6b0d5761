/*
 * No-argument callback that calls onRemove with the shipment item bound at construction and
 * returns Unit. Each instance always removes the same item reference, however many times it runs.
 */
package app.returnorder.components;

import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ShipmentItemRemoveAction implements Function0 {
    public final Function1 onRemove;
    public final ReturnShipmentItem item;

    public ShipmentItemRemoveAction(ReturnShipmentItem item, Function1 onRemove) {
        this.onRemove = onRemove;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        onRemove.invoke(item);
        return Unit.INSTANCE;
    }
}
