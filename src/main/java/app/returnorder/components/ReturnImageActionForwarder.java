/*
 * Adapts a three-argument image callback to a two-argument one by inserting the captured shipment
 * item between the image and its type. invoke(image, type) becomes onImageAction(image, item,
 * type), the same order that ImageActionAdapter uses.
 */
package app.returnorder.components;

import com.zalvilix.purplle.domain.models.return_order.ImageType;
import com.zalvilix.purplle.domain.models.return_order.ReturnImage;
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ReturnImageActionForwarder implements Function2<ReturnImage, ImageType, Unit> {
    public final Function3 onImageAction;
    public final ReturnShipmentItem item;

    public ReturnImageActionForwarder(Function3 onImageAction, ReturnShipmentItem item) {
        this.onImageAction = onImageAction;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(ReturnImage returnImage, ImageType imageType) {
        this.onImageAction.invoke(returnImage, this.item, imageType);
        return Unit.INSTANCE;
    }
}
