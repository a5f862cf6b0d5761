/*
 * Adapts a two-argument content function into a one-argument callback by pairing each received
 * Item with a fixed index.
 */
package galbenix;

import com.zalvilix.purplle.model.videoCom.Item;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemIndexAction implements Function1 {
    public final Function2 content;
    public final int index;

    /**
     * The index comes first in the constructor but second in the call.
     */
    public ItemIndexAction(int i, Function2 function2) {
        this.content = function2;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not an Item throws ClassCastException.
        Item item = (Item) obj;
        this.content.invoke(item, Integer.valueOf(this.index));
        return Unit.INSTANCE;
    }
}
