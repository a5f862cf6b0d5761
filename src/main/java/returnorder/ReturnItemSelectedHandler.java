/*
 * Sends ReturnReasonClicked for the stored id and the given return item with its flag set to true.
 * ReturnItemDeselectedHandler sends the same event with false.
 */
package returnorder;

import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import returnorder.ui.ReturnEvent;

public final class ReturnItemSelectedHandler implements Function1 {
    public final Function1 onEvent;
    public final Long id;

    public ReturnItemSelectedHandler(Long id, Function1 onEvent) {
        this.id = id;
        this.onEvent = onEvent;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        ReturnShipmentItem returnShipmentItem = (ReturnShipmentItem) value;
        Long id = this.id;
        // Both the id and the item must be non-null, or else nothing is sent.
        if (id != null && returnShipmentItem != null) {
            this.onEvent.invoke(new ReturnEvent.ReturnReasonClicked(id, returnShipmentItem, true));
        }
        return Unit.INSTANCE;
    }
}
