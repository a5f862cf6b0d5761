/*
 * Click handler that records a fixed index as the selected value in shared int state and then
 * reports that index to a callback. Both happen on every call.
 */
package app.compose.layout;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexSelectAction implements Function0<Unit> {
    public final int index;
    public final Function1 onSelect;
    public final MutableIntState state;

    public IndexSelectAction(int index, Function1 onSelect, MutableIntState state) {
        this.index = index;
        this.onSelect = onSelect;
        this.state = state;
    }

    @Override
    public final Unit invoke() {
        MutableIntState mutableIntState = this.state;
        int index = this.index;
        // The state is written before the callback runs, so onSelect already sees the new
        // selection if it reads the state back.
        mutableIntState.setIntValue(index);
        Integer boxedIndex = index;
        this.onSelect.invoke(boxedIndex);
        return Unit.INSTANCE;
    }
}
