/*
 * Adapter that passes each value it receives to a wrapped string callback. The untyped invoke
 * casts its argument to String, forwards it, and returns Unit.
 */
package app.thankyou3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StringForwarder implements Function1 {
    public final Function1<? super String, Unit> $value;

    public StringForwarder(Function1<? super String, Unit> function1) {
        this.$value = function1;
    }

    public final void invoke(String string) {
        this.$value.invoke(string);
    }

    @Override
    public final Object invoke(Object object) {
        this.invoke((String)object);
        return Unit.INSTANCE;
    }
}
