/*
 * Lets the composer recompose ReasonBottomSheet by itself. It captures the modifier, the shipment
 * item, the reason list, the selection listener, a boolean, a count, the dismiss callback and the
 * first call's flags. On invoke it replays them with the supplied composer.
 */
package app.returnorder.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShipmentItemListLambda implements Function2 {
    public final Modifier modifier;
    public final ReturnShipmentItem item;
    /**
     * A raw List passed through as is; its element type isn't checked here.
     */
    public final List reasons;
    public final Function1 onReasonSelected;
    public final boolean enabled;
    public final int count;
    public final Function0 onDismiss;
    /**
     * Flags of the first call. Bit 0 is set on each replay so the sheet runs again instead of
     * keeping its old output. The int argument of invoke is not used.
     */
    public final int changed;

    public ShipmentItemListLambda(Modifier modifier, ReturnShipmentItem returnShipmentItem, List list, Function1 function1, boolean z, int i, Function0 function0, int i2) {
        this.modifier = modifier;
        this.item = returnShipmentItem;
        this.reasons = list;
        this.onReasonSelected = function1;
        this.enabled = z;
        this.count = i;
        this.onDismiss = function0;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        ReasonBottomSheetKt.ReasonBottomSheet(this.modifier, this.item, this.reasons, this.onReasonSelected, this.enabled, this.count, this.onDismiss, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
