/*
 * Calls the wrapped two-argument action with null and Boolean.FALSE; a SheetStateCoroutineLambda
 * given this falls back to its title provider.
 */
package app.compose.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InvokeFalseAction implements Function0 {
    public final Function2 $action;

    public InvokeFalseAction(Function2 action) {
        this.$action = action;
    }

    @Override
    public final Object invoke() {
        this.$action.invoke(null, Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
