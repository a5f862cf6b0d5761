/*
 * A two-argument callback that sends a ShowUploadImageBottomSheet event for the given shipment
 * item and image type.
 */
package app.imagepicker;

import com.zalvilix.purplle.domain.models.return_order.ImageType;
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import returnimage.ReturnImageReUploadEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ImageSelectionHandler implements Function2 {
    public final Function1 $onSelected;

    public ImageSelectionHandler(Function1 function1) {
        this.$onSelected = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReturnShipmentItem returnShipmentItem = (ReturnShipmentItem) obj;
        ImageType imageType = (ImageType) obj2;
        // A null item or a null type drops the call silently, so the event is sent only when both
        // values are present.
        if (!(returnShipmentItem == null || imageType == null)) {
            this.$onSelected.invoke(new ReturnImageReUploadEvent.ShowUploadImageBottomSheet(returnShipmentItem, imageType));
        }
        return Unit.INSTANCE;
    }
}
