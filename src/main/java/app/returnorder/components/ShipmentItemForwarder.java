/*
 * Casts its single argument to a shipment item and passes it to onAction, returning Unit. A value
 * of another type throws ClassCastException before onAction runs, while null passes through.
 */
package app.returnorder.components;

import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShipmentItemForwarder implements Function1 {
    public final Function1 onAction;

    public ShipmentItemForwarder(Function1 onAction) {
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object o) {
        onAction.invoke((ReturnShipmentItem) o);
        return Unit.INSTANCE;
    }
}
