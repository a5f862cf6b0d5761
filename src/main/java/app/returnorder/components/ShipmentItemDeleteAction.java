/*
 * No-argument callback that calls onDelete with the shipment item it was built with and returns
 * Unit. Every call sends that same item reference, so calling it twice sends the item twice.
 */
package app.returnorder.components;

import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ShipmentItemDeleteAction implements Function0 {
    public final Function1 onDelete;
    public final ReturnShipmentItem item;

    public ShipmentItemDeleteAction(ReturnShipmentItem item, Function1 onDelete) {
        this.onDelete = onDelete;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        onDelete.invoke(item);
        return Unit.INSTANCE;
    }
}
