/*
 * Restart lambda for ReturnSameReasonItemCell.Render. It stores the modifier, the shipment item,
 * five callbacks and the caller's change flags. When Compose re-runs this scope, it replays Render
 * with exactly those values plus the current composer.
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

public final class ReturnScreenContentComposable implements Function2<Composer, Integer, Unit> {
    public final Modifier modifier;
    public final ReturnShipmentItem item;
    public final Function1 onItemSelected;
    public final Function2 onAction;
    public final Function3 onImageAction;
    public final Function1 onReasonSelected;
    public final Function1 onDismiss;
    /**
     * Caller's original flags; bit 0 is added on replay so Render treats the call as forced.
     */
    public final int changedFlags;

    public ReturnScreenContentComposable(Modifier modifier, ReturnShipmentItem item, Function1 onItemSelected, Function2 onAction, Function3 onImageAction, Function1 onReasonSelected, Function1 onDismiss,
            int changedFlags) {
        this.modifier = modifier;
        this.item = item;
        this.onItemSelected = onItemSelected;
        this.onAction = onAction;
        this.onImageAction = onImageAction;
        this.onReasonSelected = onReasonSelected;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        num.intValue();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Callbacks go to Render in constructor order: onItemSelected, onAction, onImageAction,
        // onReasonSelected, onDismiss.
        ReturnSameReasonItemCell.Render(this.modifier, this.item, this.onItemSelected, this.onAction, this.onImageAction, this.onReasonSelected, this.onDismiss, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
