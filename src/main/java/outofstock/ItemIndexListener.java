/*
 * Turns a two-argument action into a one-argument callback: on each call, the Items it receives
 * and the stored index are handed to action, and Unit is returned.
 */
package outofstock;

import com.zalvilix.purplle.model.common.Items;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemIndexListener implements Function1 {
    public final Function2 action;
    public final int index;

    public ItemIndexListener(int index, Function2 action) {
        this.action = action;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-Items argument fails with ClassCastException at this cast, so action never sees
        // it.
        Items items = (Items) obj;

        Integer valueOf = Integer.valueOf(this.index);
        this.action.invoke(items, valueOf);
        return Unit.INSTANCE;
    }
}
