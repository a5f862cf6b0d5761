/*
 * Replays RangeLoadingWidget.Content with the captured enabled flag and the Composer given to
 * invoke. The int argument of invoke is unboxed, throwing on null, and is otherwise unused.
 */
package range;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BooleanContentLambda implements Function2 {
    public final boolean enabled;
    public final int changedFlags;

    public BooleanContentLambda(boolean enabled, int changedFlags) {
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        int flags = changedFlags;
        // The lowest bit is forced on, so 16 becomes 17, and the runtime then adjusts the result.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        RangeLoadingWidget.Content(enabled, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
