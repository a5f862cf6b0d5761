/*
 * A three-argument callback that turns an image, its shipment item and its image type into a
 * DeleteImageClicked event for the captured handler.
 */
package app.imagepicker;

import com.zalvilix.purplle.domain.models.return_order.ImageType;
import com.zalvilix.purplle.domain.models.return_order.ReturnImage;
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import returnimage.ReturnImageReUploadEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ImageItemTypeHandler implements Function3 {
    public final Function1 $onSelected;

    public ImageItemTypeHandler(Function1 function1) {
        this.$onSelected = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ReturnImage returnImage = (ReturnImage) obj;
        ReturnShipmentItem returnShipmentItem = (ReturnShipmentItem) obj2;
        ImageType imageType = (ImageType) obj3;
        // If any of the three arguments is null, no event is sent. The casts above let null
        // through but throw ClassCastException for a value of the wrong type.
        if (!(returnImage == null || returnShipmentItem == null || imageType == null)) {
            this.$onSelected.invoke(new ReturnImageReUploadEvent.DeleteImageClicked(returnImage, returnShipmentItem, imageType));
        }
        return Unit.INSTANCE;
    }
}
