/*
 * Takes an image, its item and its image type, adds the stored id, and forwards one event to
 * onEvent only when every piece is present.
 */
package returnorder;

import com.zalvilix.purplle.domain.models.return_order.ImageType;
import com.zalvilix.purplle.domain.models.return_order.ReturnImage;
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import returnorder.ui.ReturnEvent;

/**
 * This callback turns a tap on an uploaded image into a DeleteImage event.
 */
public final class ReturnImageSelectionHandler implements Function3 {
    public final Function1 onEvent;
    public final Long id;

    public ReturnImageSelectionHandler(Long id, Function1 onEvent) {
        this.id = id;
        this.onEvent = onEvent;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object first, Object second, Object third) {
        ReturnImage returnImage = (ReturnImage) first;
        ReturnShipmentItem returnShipmentItem = (ReturnShipmentItem) second;
        ImageType imageType = (ImageType) third;
        // The image is checked first, then the id, the item and the type. A null in any of the
        // four means no event is sent, and the result is still Unit.
        if (returnImage != null) {
            Long id = this.id;
            if (id != null && returnShipmentItem != null && imageType != null) {
                this.onEvent.invoke(new ReturnEvent.DeleteImage(returnImage, id, returnShipmentItem, imageType));
            }
        }
        return Unit.INSTANCE;
    }
}
