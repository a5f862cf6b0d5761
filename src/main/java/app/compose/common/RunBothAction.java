/*
 * Runs the first action if it is non-null, then the second; a null second action throws
 * NullPointerException after the first has already run.
 */
package app.compose.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RunBothAction implements Function0 {
    public final Function0<Unit> $first;
    public final Function0<Unit> $second;

    public RunBothAction(Function0<Unit> first, Function0<Unit> second) {
        this.$first = first;
        this.$second = second;
    }

    @Override
    public final Object invoke() {
        Function0<Unit> function0 = this.$first;
        if (function0 != null) {
            function0.invoke();
        }
        this.$second.invoke();
        return Unit.INSTANCE;
    }
}
