/*
 * Reads the item held in a Compose state at the moment of the call, not at construction. It hands
 * that item to onConfirm and then runs onDismiss, returning Unit.
 */
package app.returnorder.components;

import androidx.compose.runtime.MutableState;

import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConfirmSelectedItemAction implements Function0 {
    public final Function1 onConfirm;
    public final Function0 onDismiss;
    public final MutableState itemState;

    public ConfirmSelectedItemAction(Function1 onConfirm, Function0 onDismiss, MutableState itemState) {
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.itemState = itemState;
    }

    @Override
    public final Object invoke() {
        ReturnShipmentItem value = (ReturnShipmentItem) itemState.getValue();
        // The cast throws ClassCastException if the state holds anything other than a
        // ReturnShipmentItem, while a null value passes straight to onConfirm.
        onConfirm.invoke(value);
        onDismiss.invoke();
        return Unit.INSTANCE;
    }
}
