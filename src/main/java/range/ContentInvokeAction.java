/*
 * Defers a call to a two-argument content callback with a fixed index and range item, so it can be
 * handed to code that expects a no-argument callback.
 */
package range;

import app.range.RangeItemUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Zero-argument action that calls content with the captured index and state.
 */
public final class ContentInvokeAction implements Function0 {
    public final Function2 content;
    public final RangeItemUi state;
    public final int index;

    public ContentInvokeAction(Function2 content, RangeItemUi state, int index) {
        this.content = content;
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Autoboxes the primitive index because Function2 takes only objects. Content receives the
        // index first and the item second.
        Integer index = this.index;
        content.invoke(index, state);
        return Unit.INSTANCE;
    }
}
