package returnorder;

import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import returnorder.ui.ReturnEvent;

public final class ReturnItemRemovedHandler implements Function1 {
    public final Function1 onEvent;
    public final Long id;

    public ReturnItemRemovedHandler(Long id, Function1 onEvent) {
        this.id = id;
        this.onEvent = onEvent;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        ReturnShipmentItem returnShipmentItem = (ReturnShipmentItem) value;
        Long id = this.id;
        if (id != null && returnShipmentItem != null) {
            // This sends ReasonModeToggled for the item. Nothing is sent if the id or
            // the item is null.
            this.onEvent.invoke(new ReturnEvent.ReasonModeToggled(id, returnShipmentItem));
        }
        return Unit.INSTANCE;
    }
}
