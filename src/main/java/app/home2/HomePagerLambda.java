/*
 * Re-runs ActionEffect.actionEffect with the stored state flow and page-change callback each time
 * Compose asks this scope to recompose.
 */
package app.home2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.flow.Flow2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HomePagerLambda implements Function2 {
    public final Flow2 state;
    public final Function1 onPageChange;
    public final int changedFlags;

    public HomePagerLambda(Flow2 state, Function1 onPageChange, int changedFlags) {
        this.state = state;
        this.onPageChange = onPageChange;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        ((Number) changed).intValue();
        // ORing in 1 sets the lowest flag bit so the call is treated as forced rather than
        // skippable. The changed argument given to invoke is not consulted.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ActionEffect.actionEffect(this.state, this.onPageChange, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
