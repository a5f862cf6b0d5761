/*
 * One-argument callback that ignores the item it receives and always forwards the item captured at
 * construction to onSelect, so calling it with a different item still reports the captured one.
 */
package app.returnorder.components;

import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemSelectForwarder implements Function1<ReturnShipmentItem, Unit> {
    public final Function1 onSelect;
    public final ReturnShipmentItem item;

    public ItemSelectForwarder(ReturnShipmentItem item, Function1 onSelect) {
        this.onSelect = onSelect;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(ReturnShipmentItem returnShipmentItem) {
        this.onSelect.invoke(this.item);
        return Unit.INSTANCE;
    }
}
