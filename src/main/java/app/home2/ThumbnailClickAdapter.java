/*
 * Forwards a thumbnail click to onClick with the item and index unchanged. The index must be a
 * non-null Integer, because the cast rejects other Number types and intValue throws on null before
 * onClick runs.
 */
package app.home2;

import com.zalvilix.purplle.domain.models.ThumbnailItemUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThumbnailClickAdapter implements Function2 {
    public final Function2 onClick;

    public ThumbnailClickAdapter(Function2 onClick) {
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object itemObj, Object indexObj) {
        ThumbnailItemUi item = (ThumbnailItemUi) itemObj;
        Integer num = (Integer) indexObj;
        num.intValue();
        this.onClick.invoke(item, num);
        return Unit.INSTANCE;
    }
}
