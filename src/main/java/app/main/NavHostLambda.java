/*
 * Restart block for MainScreen: when Compose recomposes this scope, it calls MainScreen again with
 * the captured navController and the stored flags.
 */
package app.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavHostLambda implements Function2 {
    public final NavHostController navController;
    public final int changed;

    public NavHostLambda(NavHostController navHostController, int i) {
        this.navController = navHostController;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Setting the low bit forces the call to run; for example, stored flags 0 become 1 before
        // updateChangedFlags adjusts them.
        MainScreen.MainScreen(this.navController, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
