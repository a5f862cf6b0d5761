/*
 * One-argument callback that sends the shipment item captured at construction to onAction and
 * returns Unit.
 */
package app.returnorder.components;

import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShipmentItemChangeAction implements Function1 {
    public final Function1 onAction;
    public final ReturnShipmentItem item;

    public ShipmentItemChangeAction(ReturnShipmentItem item, Function1 onAction) {
        this.onAction = onAction;
        this.item = item;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument is cast, so a non-item throws ClassCastException, but the local is never
        // read: onAction always receives the captured item.
        ReturnShipmentItem item = (ReturnShipmentItem) o;
        onAction.invoke(this.item);
        return Unit.INSTANCE;
    }
}
