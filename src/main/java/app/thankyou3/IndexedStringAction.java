/*
 * Click handler that reports a fixed position and answer string to a two-argument selection
 * callback. Each instance binds one index and answer pair at construction and sends both on every
 * click.
 */
package app.thankyou3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IndexedStringAction implements Function0 {
    public final Function2<? super Integer, ? super String, Unit> $onSelect;
    public final int $index;
    public final String $answer;

    /**
     * The constructor takes the answer first, but the callback receives it last; keep this order
     * when building instances.
     */
    public IndexedStringAction(String string, Function2<? super Integer, ? super String, Unit> function2, int n) {
        this.$onSelect = function2;
        this.$index = n;
        this.$answer = string;
    }

    @Override
    public final Object invoke() {
        Function2<? super Integer, ? super String, Unit> function2 = this.$onSelect;
        int n = this.$index;
        String string = this.$answer;
        function2.invoke(n, string);
        return Unit.INSTANCE;
    }
}
