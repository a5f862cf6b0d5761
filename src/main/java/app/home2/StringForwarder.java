/*
 * Narrows an untyped callback argument to String and forwards it to onString. A null passes
 * straight through, and any other type throws a ClassCastException.
 */
package app.home2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StringForwarder implements Function1<Object, Unit> {
    public final Function1 onString;

    public StringForwarder(Function1 onString) {
        this.onString = onString;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object value) {
        this.onString.invoke((String) value);
        return Unit.INSTANCE;
    }
}
