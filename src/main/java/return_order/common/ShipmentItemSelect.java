/*
 * A no-argument click action that reports its shipment item to onSelect only when the captured
 * checked flag is true. When the flag is false, invoking it does nothing but return Unit.
 */
package return_order.common;

import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ShipmentItemSelect implements Function0 {
    public final boolean $checked;
    public final Function1 $onSelect;
    public final ReturnShipmentItem $item;

    /**
     * Parameters arrive as item, onSelect, checked, the reverse of the field order.
     */
    public ShipmentItemSelect(ReturnShipmentItem item, Function1 onSelect, boolean checked) {
        this.$checked = checked;
        this.$onSelect = onSelect;
        this.$item = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (this.$checked) {
            this.$onSelect.invoke(this.$item);
        }
        return Unit.INSTANCE;
    }
}
