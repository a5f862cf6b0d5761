/*
 * Stores a click callback and a flags word so SearchScreenHost can be run again with the Composer
 * passed to invoke. The second invoke argument is unboxed only, which throws NullPointerException
 * on null, and its value is unused.
 */
package app.reco.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {
    public final Function0 onClick;
    public final int changedFlags;

    public ActionLambda(Function0 onClick, int changedFlags) {
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        int flags = changedFlags;
        // Sets the lowest bit of the saved flags, so 4 becomes 5, before the Compose runtime
        // adjusts them.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        SearchScreenHostKt.SearchScreenHost(onClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
