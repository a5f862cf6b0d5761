/*
 * Function1 with four modes chosen by classId: 0 maps a pointer change through
 * AnchoredDraggableKt.e, 1 maps a list through LazyStaggeredGridState.b, 2 maps a ViewInfo through
 * ViewInfoUtil_androidKt.e, and any other value takes a return shipment item and returns Unit.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.tooling.ViewInfo;
import androidx.compose.ui.tooling.ViewInfoUtil_androidKt;

import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MultiAnchorGestureMapper implements Function1 {

    public final int classId;

    public MultiAnchorGestureMapper(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (classId) {
            case 0:
                PointerInputChange pointerInputChange = (PointerInputChange) obj;
                return AnchoredDraggableKt.e(pointerInputChange);
            case 1:
                // The argument is cast to a raw List, so its element type is not checked here.
                return LazyStaggeredGridState.b((List) obj);
            case 2:
                ViewInfo viewInfo = (ViewInfo) obj;
                return ViewInfoUtil_androidKt.e(viewInfo);
            // Values above 2 and negative values land here; the item's contents do not affect the
            // result.
            default:
                ReturnShipmentItem it = (ReturnShipmentItem) obj;
                return Unit.a;
        }
    }
}
