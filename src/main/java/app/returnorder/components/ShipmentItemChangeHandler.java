/*
 * Binds a ReturnShipmentItem to an item listener, giving a one-argument callback whose caller
 * never has to supply the item. The listener's result is dropped and Unit returned.
 */
package app.returnorder.components;

import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShipmentItemChangeHandler implements Function1 {

    public final Function1 onItemChange;
    public final ReturnShipmentItem item;

    public ShipmentItemChangeHandler(ReturnShipmentItem returnShipmentItem, Function1 function1) {
        this.onItemChange = function1;
        this.item = returnShipmentItem;
    }

    @Override
    public final Object invoke(Object obj) {
        // The passed item is ignored; the captured one is forwarded.
        this.onItemChange.invoke(this.item);
        return Unit.INSTANCE;
    }
}
