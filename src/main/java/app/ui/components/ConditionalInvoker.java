/*
 * Calls the wrapped action on invoke only if the boolean captured at construction is true,
 * otherwise does nothing; both paths return Unit.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalInvoker implements Function0 {
    public final boolean $condition;
    public final Function0 $action;
    
    public ConditionalInvoker(boolean z, Function0 function0) {
        this.$condition = z;
        this.$action = function0;
    }
    
    @Override
    public final Object invoke() {
        if ($condition) {
            $action.invoke();
        }
        return Unit.INSTANCE;
    }
}
