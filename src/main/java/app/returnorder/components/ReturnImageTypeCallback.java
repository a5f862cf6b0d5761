/*
 * Casts its three arguments to image, shipment item and image type, then forwards them unchanged
 * and in the same order to onImageSelected, returning Unit.
 */
package app.returnorder.components;

import com.zalvilix.purplle.domain.models.return_order.ImageType;
import com.zalvilix.purplle.domain.models.return_order.ReturnImage;
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ReturnImageTypeCallback implements Function3 {
    public final Function3 onImageSelected;

    public ReturnImageTypeCallback(Function3 onImageSelected) {
        this.onImageSelected = onImageSelected;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        ReturnImage image = (ReturnImage) o;
        ReturnShipmentItem item = (ReturnShipmentItem) o1;
        ImageType type = (ImageType) o2;
        // A wrongly typed argument fails at its cast before anything is forwarded, while null
        // arguments reach onImageSelected.
        onImageSelected.invoke(image, item, type);
        return Unit.INSTANCE;
    }
}
