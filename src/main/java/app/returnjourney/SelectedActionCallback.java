/*
 * Adapts a one-argument handler to a no-argument callback: each invoke sends the
 * CheckStatusButtonClicked event to the captured function and returns Unit.
 */
package app.returnjourney;

import returnjourney.state.ReturnEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectedActionCallback implements Function0 {
    public final Function1 $onSelected;
    
    public SelectedActionCallback(Function1 function1) {
        this.$onSelected = function1;
    }
    
    @Override
    public final Object invoke() {
        $onSelected.invoke(ReturnEvent.CheckStatusButtonClicked.INSTANCE);
        return Unit.INSTANCE;
    }
}
