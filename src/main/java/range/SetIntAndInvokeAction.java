/*
 * Writes a fixed value into a shared MutableIntState and then reports that same value, with a
 * range item, to a content callback. Both steps run as one no-argument action.
 */
package range;

import androidx.compose.runtime.MutableIntState;

import app.range.RangeItemUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SetIntAndInvokeAction implements Function0 {
    public final int value;
    public final Function2 content;
    public final RangeItemUi state;
    public final MutableIntState intState;

    public SetIntAndInvokeAction(int value, Function2 content, RangeItemUi state, MutableIntState intState) {
        this.value = value;
        this.content = content;
        this.state = state;
        this.intState = intState;
    }

    @Override
    public final Object invoke() {
        MutableIntState intState = this.intState;
        int value = this.value;
        // The state is written before the callback runs, so content reading intState sees the new
        // value. With value 3, the state becomes 3 and content gets 3 and the item.
        intState.setIntValue(value);
        Integer integer = value;
        content.invoke(integer, state);
        return Unit.INSTANCE;
    }
}
