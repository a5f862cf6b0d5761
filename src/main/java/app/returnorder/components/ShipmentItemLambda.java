/*
 * Replays ReturnDifferentReasonItemCell for one shipment item at its list position. It carries
 * five callbacks, for quantity changes, item events, image selection, removal and item changes.
 * The change mask is rebuilt from the stored flags, and the Integer argument only has to be
 * non-null.
 */
package app.returnorder.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ShipmentItemLambda implements Function2 {
    public final Modifier modifier;
    public final ReturnShipmentItem item;
    /**
     * Position passed unchanged to the cell, fixed when this object was built.
     */
    public final int index;
    public final Function1 onQuantityChange;
    public final Function2 onItemEvent;
    public final Function3 onImageSelected;
    public final Function1 onRemove;
    public final Function1 onItemChange;
    public final int flags;

    public ShipmentItemLambda(Modifier modifier, ReturnShipmentItem item, int index, Function1 onQuantityChange, Function2 onItemEvent, Function3 onImageSelected, Function1 onRemove, Function1 onItemChange, int flags) {
        this.modifier = modifier;
        this.item = item;
        this.index = index;
        this.onQuantityChange = onQuantityChange;
        this.onItemEvent = onItemEvent;
        this.onImageSelected = onImageSelected;
        this.onRemove = onRemove;
        this.onItemChange = onItemChange;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // Callbacks go in constructor order, and onQuantityChange, onRemove and onItemChange are
        // all untyped Function1, so a swap at the call site still compiles. The mask turns flags
        // of 16 into 17 before updateChangedFlags.
        ReturnReasonItemCells.ReturnDifferentReasonItemCell(modifier, item, this.index, onQuantityChange, onItemEvent, onImageSelected, onRemove, onItemChange, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
