/*
 * Adapts a two-argument Kotlin callback: invoke casts its arguments to ReturnShipmentItem and
 * ImageType, hands them to the wrapped function, drops that function's result and returns Unit.
 */
package app.returnorder.components;

import com.zalvilix.purplle.domain.models.return_order.ImageType;
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageTypeCallback implements Function2 {
    public final Function2 $callback;

    public ImageTypeCallback(Function2 function2) {
        this.$callback = function2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object item, Object type) {
        // An argument of another type fails here with ClassCastException, before the wrapped
        // callback runs.
        ReturnShipmentItem shipmentItem = (ReturnShipmentItem) item;
        ImageType imageType = (ImageType) type;
        this.$callback.invoke(shipmentItem, imageType);
        return Unit.INSTANCE;
    }
}
