/*
 * Keeps the shipment item, the click and remove callbacks and the caller's flags as final fields,
 * so each replay draws the bottom sheet from the values captured when the scope was first
 * composed.
 */
package app.returnorder.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-invokes MultipleQuantityBottomSheet with the captured modifier, item and
 * callbacks when Compose recomposes this scope.
 */
public final class ReturnShipmentItemComposable implements Function2<Composer, Integer, Unit> {
    public final Modifier modifier;
    public final ReturnShipmentItem item;
    public final Function1 onItemClick;
    /**
     * Takes no arguments, unlike onItemClick, which MultipleQuantityBottomSheet receives as a
     * one-argument callback.
     */
    public final Function0 onRemove;
    public final int changedFlags;

    public ReturnShipmentItemComposable(Modifier modifier, ReturnShipmentItem item, Function1 onItemClick, Function0 onRemove, int changedFlags) {
        this.modifier = modifier;
        this.item = item;
        this.onItemClick = onItemClick;
        this.onRemove = onRemove;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        num.intValue();
        // Bit 0 is ORed in to mark the replay as forced before updateChangedFlags processes the
        // flags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        MultipleQuantityBottomSheetKt.MultipleQuantityBottomSheet(this.modifier, this.item, this.onItemClick, this.onRemove, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
