/*
 * Lets the composer recompose one ReturnShipmentItemCell without its parent. It stores the
 * modifier, the shipment item, nine callbacks and three flag words from the first call. On invoke
 * it hands them back, in the same order, with the composer it receives. Seven callbacks take one
 * argument, one takes two and one takes three. They are forwarded untouched and never called here.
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

public final class ReturnScreenContentLambda implements Function2 {
    public final Modifier modifier;
    public final ReturnShipmentItem item;
    public final Function1 onSelectItem;
    public final Function1 onQuantityChange;
    public final Function1 onReasonSelect;
    public final Function2 onSubReasonSelect;
    public final Function3 onImageAction;
    public final Function1 onDescriptionChange;
    public final Function1 onImageRemove;
    public final Function1 onVideoSelect;
    public final Function1 onVideoRemove;
    /**
     * The cell needs two change-flag words because its parameters don't fit in one int. The first
     * word gets bit 0 forced on replay.
     */
    public final int changed;
    /**
     * The second word passes through updateChangedFlags without the force bit, since the first
     * word already carries it.
     */
    public final int changed1;
    /**
     * Mask of parameters that took their defaults in the first call, passed back unchanged.
     */
    public final int defaults;

    public ReturnScreenContentLambda(Modifier modifier, ReturnShipmentItem returnShipmentItem, Function1 function1, Function1 function12, Function1 function13, Function2 function2, Function3 function3, Function1 function14, Function1 function15, Function1 function16, Function1 function17, int i, int i2, int i3) {
        this.modifier = modifier;
        this.item = returnShipmentItem;
        this.onSelectItem = function1;
        this.onQuantityChange = function12;
        this.onReasonSelect = function13;
        this.onSubReasonSelect = function2;
        this.onImageAction = function3;
        this.onDescriptionChange = function14;
        this.onImageRemove = function15;
        this.onVideoSelect = function16;
        this.onVideoRemove = function17;
        this.changed = i;
        this.changed1 = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The int argument is ignored. A replay always uses the values captured at construction,
        // even if the caller has newer ones.
        ReturnShipmentItemCellPreview.ReturnShipmentItemCell(this.modifier, this.item, this.onSelectItem, this.onQuantityChange, this.onReasonSelect, this.onSubReasonSelect, this.onImageAction, this.onDescriptionChange, this.onImageRemove, this.onVideoSelect, this.onVideoRemove, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
