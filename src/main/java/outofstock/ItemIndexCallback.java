/*
 * Adapts a two-argument action into a one-argument callback: each call passes the received Items
 * and the index fixed at construction to action, then returns Unit.
 */
package outofstock;

import com.zalvilix.purplle.model.common.Items;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemIndexCallback implements Function1 {
    public final Function2 action;
    public final int index;

    public ItemIndexCallback(int index, Function2 action) {
        this.action = action;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any argument that is not an Items instance throws ClassCastException here, before action
        // runs.
        Items items = (Items) obj;

        Integer valueOf = Integer.valueOf(this.index);
        this.action.invoke(items, valueOf);
        return Unit.INSTANCE;
    }
}
