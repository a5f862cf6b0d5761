/*
 * Restart lambda for BriviDexHost, holding its NavController, state flow and original changed
 * flags for later reuse.
 */
package brividex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

/**
 * Re-invokes BriviDexHost with the captured arguments, as used when Compose restarts this
 * composable.
 */
public final class BriviDexScreenContent implements Function2 {
    public final NavController navController;
    public final Flow state;
    public final int changedFlags;

    public BriviDexScreenContent(NavController navController, Flow state, int changedFlags) {
        this.navController = navController;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer second argument is unboxed but not used; the flags come from the captured
        // changedFlags instead.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        // OR-ing in 1 sets bit 0, the force flag, before updateChangedFlags adjusts the rest, so
        // the restarted call runs its body instead of skipping.
        BriviDexHostKt.BriviDexHost(
                this.navController,
                this.state,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1)
        );
        return Unit.INSTANCE;
    }
}
