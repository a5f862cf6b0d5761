/*
 * No-argument callback that hands its captured shipment item to onAction and returns Unit. The
 * item is fixed when the object is built, so later edits elsewhere do not change which reference
 * is sent.
 */
package app.returnorder.components;

import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ShipmentItemCallbackAction implements Function0 {
    public final Function1 onAction;
    public final ReturnShipmentItem item;

    public ShipmentItemCallbackAction(ReturnShipmentItem item, Function1 onAction) {
        this.onAction = onAction;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        onAction.invoke(item);
        return Unit.INSTANCE;
    }
}
