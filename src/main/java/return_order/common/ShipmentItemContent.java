/*
 * Runs ShipmentItemDetailDisabled again with the captured modifier, shipment item, checked flag
 * and content slot, using the supplied Composer, and returns Unit.
 */
package return_order.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShipmentItemContent implements Function2 {
    public final Modifier $modifier;
    public final ReturnShipmentItem $item;
    public final boolean $checked;
    public final Function2 $content;
    public final int $$changed;

    public ShipmentItemContent(Modifier modifier, ReturnShipmentItem item, boolean checked, Function2 content, int changed) {
        this.$modifier = modifier;
        this.$item = item;
        this.$checked = checked;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the captured mask feeds updateChangedFlags, with bit 0 set first; for example, a
        // stored 0 becomes 1. The Integer the caller passed is unboxed and not used.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ReturnShipmentItem item = this.$item;
        boolean checked = this.$checked;

        // The trailing 0 is passed as a constant, independent of any captured value.
        ShipmentItemDetailDisabledKt.ShipmentItemDetailDisabled(this.$modifier, item, checked, this.$content, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
