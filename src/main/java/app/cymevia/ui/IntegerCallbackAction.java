/*
 * Binds a fixed int to an integer callback so it can be used as a no-argument action.
 */
package app.cymevia.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntegerCallbackAction implements Function0 {
    public final Function1 callback;
    public final int value;

    public IntegerCallbackAction(Function1<? super Integer, Unit> callback, int value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public Object invoke() {
        // The same captured value is boxed and passed on every call; for example, value 3 always
        // calls callback(3).
        this.callback.invoke(Integer.valueOf(this.value));
        return Unit.INSTANCE;
    }
}
