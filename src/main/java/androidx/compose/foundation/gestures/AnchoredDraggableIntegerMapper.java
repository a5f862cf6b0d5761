/*
 * Function1 whose classId picks one of three mappings: 0 passes an Integer to
 * AnchoredDraggableKt.d, 1 passes a ViewInfo to ViewInfoUtil_androidKt.d, and any other value
 * takes a return shipment item and returns Unit.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.tooling.ViewInfo;
import androidx.compose.ui.tooling.ViewInfoUtil_androidKt;

import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AnchoredDraggableIntegerMapper implements Function1 {

    public final int classId;

    public AnchoredDraggableIntegerMapper(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (classId) {
            case 0:
                Integer num = (Integer) obj;
                return AnchoredDraggableKt.d(num);
            case 1:
                ViewInfo viewInfo = (ViewInfo) obj;
                return ViewInfoUtil_androidKt.d(viewInfo);
            // Every classId other than 0 and 1 ends here; the argument must be a return shipment
            // item, and the result is Unit whatever the item holds.
            default:
                ReturnShipmentItem it = (ReturnShipmentItem) obj;
                return Unit.a;
        }
    }
}
