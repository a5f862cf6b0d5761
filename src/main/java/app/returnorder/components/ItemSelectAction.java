/*
 * Binds a shipment item to a one-argument callback so it can run as a plain click handler; each
 * invoke calls onSelect with that same item and returns Unit.
 */
package app.returnorder.components;

import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemSelectAction implements Function0<Unit> {
    public final Function1 onSelect;
    public final ReturnShipmentItem item;

    public ItemSelectAction(ReturnShipmentItem item, Function1 onSelect) {
        this.onSelect = onSelect;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        this.onSelect.invoke(this.item);
        return Unit.INSTANCE;
    }
}
