/*
 * Calls ShipmentItemDetail again with the modifier, shipment item, selection callback, checked
 * flag and content slot captured at construction, for whichever Composer invokes it, and returns
 * Unit.
 */
package return_order.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShipmentItemDetailContent implements Function2 {
    public final Modifier $modifier;
    public final ReturnShipmentItem $item;
    public final Function1 $onSelect;
    public final boolean $checked;
    public final Function2 $content;
    public final int $$changed;
    public final int $$changed1;

    public ShipmentItemDetailContent(Modifier modifier, ReturnShipmentItem item, Function1 onSelect, boolean checked, Function2 content, int changed, int changed1) {
        this.$modifier = modifier;
        this.$item = item;
        this.$onSelect = onSelect;
        this.$checked = checked;
        this.$content = content;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Two masks are kept. changed is ORed with 1 and refreshed through updateChangedFlags, so
        // 16 becomes 17 before the call, while changed1 is forwarded exactly as stored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ReturnShipmentItem item = this.$item;
        Function1 onSelect = this.$onSelect;
        boolean checked = this.$checked;
        int changed1 = this.$$changed1;

        // The argument order matches the constructor's, so fields and parameters line up one to
        // one.
        ShipmentItemDetailKt.ShipmentItemDetail(this.$modifier, item, onSelect, checked, this.$content, composer, updateChangedFlags, changed1);
        return Unit.INSTANCE;
    }
}
