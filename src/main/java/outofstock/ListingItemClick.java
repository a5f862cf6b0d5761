/*
 * Binds a ListingItem to a one-argument callback so it can be fired with no arguments: invoke
 * passes the stored item to callback and returns Unit.
 */
package outofstock;

import com.zalvilix.purplle.model.common.ListingItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ListingItemClick implements Function0 {
    public final Function1 callback;
    public final ListingItem item;

    public ListingItemClick(Function1 callback, ListingItem item) {
        this.callback = callback;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.callback.invoke(this.item);
        return Unit.INSTANCE;
    }
}
