/*
 * Action that accepts a String and does nothing, returning Unit; a non-String argument fails the
 * cast.
 */
package brividex;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpStringAction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        String ignored = (String) obj;
        return Unit.INSTANCE;
    }
}
