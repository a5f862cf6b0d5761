/*
 * Turns a two-argument callback into a one-argument one by fixing the shipment item. Invoking it
 * with an image type calls onImageTypeSelected(item, imageType), so callers that know only the
 * type still report which item it belongs to.
 */
package app.returnorder.components;

import com.zalvilix.purplle.domain.models.return_order.ImageType;
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ImageTypeSelectForwarder implements Function1<ImageType, Unit> {
    public final Function2 onImageTypeSelected;
    public final ReturnShipmentItem item;

    public ImageTypeSelectForwarder(Function2 onImageTypeSelected, ReturnShipmentItem item) {
        this.onImageTypeSelected = onImageTypeSelected;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(ImageType imageType) {
        this.onImageTypeSelected.invoke(this.item, imageType);
        return Unit.INSTANCE;
    }
}
