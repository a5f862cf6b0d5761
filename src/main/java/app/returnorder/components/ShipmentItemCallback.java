/*
 * Click callback that reports one captured ReturnShipmentItem to a listener. The constructor takes
 * the item first, and invoke returns Unit whatever the listener returns.
 */
package app.returnorder.components;

import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ShipmentItemCallback implements Function0 {
    public final Function1 onItemClick;
    public final ReturnShipmentItem item;

    public ShipmentItemCallback(ReturnShipmentItem returnShipmentItem, Function1 function1) {
        this.onItemClick = function1;
        this.item = returnShipmentItem;
    }

    @Override
    public final Object invoke() {
        this.onItemClick.invoke(this.item);
        return Unit.INSTANCE;
    }
}
