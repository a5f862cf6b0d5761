/*
 * Wraps a no-argument callback so that calling it runs the delegate, drops the delegate's result
 * and returns Unit.
 */
package app.returnorder.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeDelegateCallback implements Function0 {

    public final Function0 delegate;

    public InvokeDelegateCallback(Function0 function0) {
        this.delegate = function0;
    }

    @Override
    public final Object invoke() {
        this.delegate.invoke();
        return Unit.INSTANCE;
    }
}
