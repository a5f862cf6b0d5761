/*
 * Click action that reports the captured image type to onSelect only when isSelected was true at
 * construction; with false, invoking it does nothing. Because the flag is final, a changed
 * selection needs a new instance.
 */
package app.returnorder.components;

import com.zalvilix.purplle.domain.models.return_order.ImageType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ImageTypeSelectAction implements Function0<Unit> {
    public final boolean isSelected;
    public final Function1 onSelect;
    public final ImageType type;

    public ImageTypeSelectAction(boolean isSelected, Function1 onSelect, ImageType type) {
        this.isSelected = isSelected;
        this.onSelect = onSelect;
        this.type = type;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        if (this.isSelected) {
            this.onSelect.invoke(this.type);
        }
        return Unit.INSTANCE;
    }
}
