/*
 * No-argument callback that writes false into a boolean Compose state and then reports its
 * captured index to onConfirm as a boxed Integer.
 */
package app.returnorder.components;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexConfirmAction implements Function0 {
    public final Function1 onConfirm;
    public final int index;
    public final MutableState openState;

    public IndexConfirmAction(int index, MutableState openState, Function1 onConfirm) {
        this.onConfirm = onConfirm;
        this.index = index;
        this.openState = openState;
    }

    @Override
    public final Object invoke() {
        // The state is set to false before onConfirm runs, so it stays false even if onConfirm
        // throws; for index 2, onConfirm receives 2.
        openState.setValue(Boolean.FALSE);
        Integer integer = index;
        onConfirm.invoke(integer);
        return Unit.INSTANCE;
    }
}
