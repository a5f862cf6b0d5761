/*
 * Typed wrapper around an untyped Function3. Each call passes the image, shipment item and image
 * type through unchanged and in the same order to onImageAction, then returns Unit whatever
 * onImageAction returns.
 */
package app.returnorder.components;

import com.zalvilix.purplle.domain.models.return_order.ImageType;
import com.zalvilix.purplle.domain.models.return_order.ReturnImage;
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ImageActionAdapter implements Function3<ReturnImage, ReturnShipmentItem, ImageType, Unit> {
    public final Function3 onImageAction;

    public ImageActionAdapter(Function3 onImageAction) {
        this.onImageAction = onImageAction;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Unit invoke(ReturnImage returnImage, ReturnShipmentItem returnShipmentItem, ImageType imageType) {
        this.onImageAction.invoke(returnImage, returnShipmentItem, imageType);
        return Unit.INSTANCE;
    }
}
