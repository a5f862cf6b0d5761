/*
 * Turns a three-argument image callback into a two-argument one by inserting the captured shipment
 * item between the image and its type.
 */
package app.returnorder.components;

import com.zalvilix.purplle.domain.models.return_order.ImageType;
import com.zalvilix.purplle.domain.models.return_order.ReturnImage;
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ReturnImageCallback implements Function2 {
    public final Function3 onImageAction;
    public final ReturnShipmentItem item;

    public ReturnImageCallback(Function3 onImageAction, ReturnShipmentItem item) {
        this.onImageAction = onImageAction;
        this.item = item;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ReturnImage image = (ReturnImage) o;
        ImageType type = (ImageType) o1;
        // Arguments reach onImageAction as image, item, type. A wrongly typed argument throws
        // ClassCastException at its cast, while nulls pass through.
        onImageAction.invoke(image, item, type);
        return Unit.INSTANCE;
    }
}
