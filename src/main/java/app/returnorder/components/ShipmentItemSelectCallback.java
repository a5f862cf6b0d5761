/*
 * Confirms the current selection. It reads the item from the shared MutableState at call time,
 * passes it to onItemSelected, then calls onDismiss.
 */
package app.returnorder.components;

import androidx.compose.runtime.MutableState;

import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ShipmentItemSelectCallback implements Function0 {
    public final Function1 onItemSelected;
    public final Function0 onDismiss;
    public final MutableState selectedItemState;

    public ShipmentItemSelectCallback(Function1 function1, Function0 function0, MutableState mutableState) {
        this.onItemSelected = function1;
        this.onDismiss = function0;
        this.selectedItemState = mutableState;
    }

    @Override
    public final Object invoke() {
        // The state is read at call time, not at construction, so the latest selection is sent; if
        // the state holds null, the cast lets null through. The item is reported before dismissal.
        this.onItemSelected.invoke((ReturnShipmentItem) this.selectedItemState.getValue());
        this.onDismiss.invoke();
        return Unit.INSTANCE;
    }
}
