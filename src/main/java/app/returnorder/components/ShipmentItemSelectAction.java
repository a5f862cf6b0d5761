/*
 * No-argument callback that calls onAction with its captured shipment item and returns Unit. The
 * item comes from the constructor, so a row must build a new instance to act on a different item.
 */
package app.returnorder.components;

import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ShipmentItemSelectAction implements Function0 {
    public final Function1 onAction;
    public final ReturnShipmentItem item;

    public ShipmentItemSelectAction(ReturnShipmentItem item, Function1 onAction) {
        this.onAction = onAction;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        onAction.invoke(item);
        return Unit.INSTANCE;
    }
}
