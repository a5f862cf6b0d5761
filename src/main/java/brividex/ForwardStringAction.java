/*
 * Adapter that casts its argument to String, passes it to the wrapped action and always returns
 * Unit, discarding the action's result.
 */
package brividex;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ForwardStringAction implements Function1 {
    public final Function1 action;

    public ForwardStringAction(Function1 action) {
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj) {
        action.invoke((String) obj);
        return Unit.INSTANCE;
    }
}
