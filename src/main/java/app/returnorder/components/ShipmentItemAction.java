/*
 * No-argument callback that passes the shipment item bound at construction to onSelect. Because
 * the item is fixed per instance, each item needs its own instance.
 */
package app.returnorder.components;

import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ShipmentItemAction implements Function0 {
    public final Function1 onSelect;
    public final ReturnShipmentItem item;

    public ShipmentItemAction(ReturnShipmentItem item, Function1 onSelect) {
        this.onSelect = onSelect;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        onSelect.invoke(item);
        return Unit.INSTANCE;
    }
}
