package bankdetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Wraps a Function0 and forwards each call to it, always returning Unit whatever the wrapped
 * function returns.
 */
public final class InvokeDelegate implements Function0 {
    public InvokeDelegate(Function0 function0) {
        this.$onClick = function0;
    }
    public final Function0 $onClick;
    @Override
    public final Object invoke() {
        this.$onClick.invoke();
        return Unit.INSTANCE;
    }
}
