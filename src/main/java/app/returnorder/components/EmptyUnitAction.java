/*
 * No-argument callback that does nothing and returns Unit, for slots that need some action.
 */
package app.returnorder.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyUnitAction implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
