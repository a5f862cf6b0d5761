/*
 * Holds one of two callbacks, chosen by mode. Mode 0 sends ViewMoreLessClicked for a non-null Long
 * id and return item. Any other mode runs a no-argument callback once a sheet is no longer
 * visible.
 */
package returnorder;

import androidx.compose.material3.SheetState;

import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import returnorder.ui.ReturnEvent;

public final class ReturnItemOrSheetHandler implements Function1 {
    public final Object target;
    public final Function callback;
    /**
     * Picks the branch and how target and callback are cast. Mode 0 needs a Long and a Function1,
     * and any other mode needs a SheetState and a Function0, or else the cast throws.
     */
    public final int mode;

    public ReturnItemOrSheetHandler(Object target, Function callback, int mode) {
        this.mode = mode;
        this.target = target;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.mode) {
            case 0:
                Long id = (Long) this.target;
                Function1 onEvent = (Function1) this.callback;
                ReturnShipmentItem returnShipmentItem = (ReturnShipmentItem) value;
                if (id != null && returnShipmentItem != null) {
                    onEvent.invoke(new ReturnEvent.ViewMoreLessClicked(id, returnShipmentItem));
                }
                return Unit.INSTANCE;
            default:
                SheetState sheetState = (SheetState) this.target;
                Function0 onHidden = (Function0) this.callback;
                // The value passed in is ignored here. Only the sheet's current visibility
                // decides, and the callback runs only while isVisible is false.
                if (!sheetState.isVisible()) {
                    onHidden.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
