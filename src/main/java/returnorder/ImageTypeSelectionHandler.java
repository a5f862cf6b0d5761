/*
 * Takes a return item and an image type and, with the stored id, sends UploadImageClicked through
 * onEvent.
 */
package returnorder;

import com.zalvilix.purplle.domain.models.return_order.ImageType;
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import returnorder.ui.ReturnEvent;

public final class ImageTypeSelectionHandler implements Function2 {
    public final Function1 onEvent;
    public final Long id;

    public ImageTypeSelectionHandler(Long id, Function1 onEvent) {
        this.id = id;
        this.onEvent = onEvent;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        ReturnShipmentItem returnShipmentItem = (ReturnShipmentItem) first;
        ImageType imageType = (ImageType) second;
        Long id = this.id;
        // All three must be non-null. If the id, the item or the image type is null, the call does
        // nothing and still returns Unit.
        if (id != null && returnShipmentItem != null && imageType != null) {
            this.onEvent.invoke(new ReturnEvent.UploadImageClicked(id, returnShipmentItem, imageType));
        }
        return Unit.INSTANCE;
    }
}
