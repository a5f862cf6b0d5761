/*
 * Combines two no-argument callbacks into one that calls first and then second and returns Unit;
 * if first throws, second does not run.
 */
package app.home.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SequentialAction implements Function0 {
    public final Function0 $first;
    public final Function0 $second;

    public SequentialAction(Function0 function0, Function0 function02) {
        this.$first = function0;
        this.$second = function02;
    }

    @Override
    public final Object invoke() {
        this.$first.invoke();
        this.$second.invoke();
        return Unit.INSTANCE;
    }
}
