/*
 * Binds one banner item and its index into a no-argument callback. Invoking it calls content with
 * the item and the index boxed as an Integer, and content's own return value is discarded.
 */
package app.ui.widgets;

import com.zalvilix.purplle.domain.models.BannerItemUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BannerItemInvoker implements Function0 {
    public final Function2 content;
    public final BannerItemUi item;
    public final int index;

    public BannerItemInvoker(Function2 content, BannerItemUi item, int index) {
        this.content = content;
        this.item = item;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The index stays fixed at construction, so each invocation reports the same position for
        // this item.
        this.content.invoke(this.item, Integer.valueOf(this.index));
        return Unit.INSTANCE;
    }
}
