/*
 * Zero-argument callback that runs the captured click callback, discards whatever it returns, and
 * returns Unit.
 */
package app.thankyou3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeForwarder implements Function0 {
    public final Function0 $onClick;

    public InvokeForwarder(Function0 function0) {
        this.$onClick = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.$onClick.invoke();
        return Unit.INSTANCE;
    }
}
