/*
 * A one-argument callback that ignores its input and returns Unit, usable wherever a handler is
 * required but nothing should happen.
 */
package app.imagepicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpItemConsumer implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return Unit.INSTANCE;
    }
}
