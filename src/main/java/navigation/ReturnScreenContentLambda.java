/*
 * Calls HomeNavigationGraph again with the captured modifier and nav controller when given a
 * Composer. It ignores the changed value passed in and uses the stored flags instead.
 */
package navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReturnScreenContentLambda implements Function2 {
    public final NavHostController navController;
    public final int changed;
    public final Modifier modifier;

    public ReturnScreenContentLambda(Modifier modifier, NavHostController navController, int changed) {
        this.navController = navController;
        this.changed = changed;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).intValue();
        // ORing 1 sets the lowest bit of the stored flags, so a stored 4 reaches
        // updateChangedFlags as 5.
        HomeNavigationGraphKt.HomeNavigationGraph(this.modifier, this.navController, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
        return Unit.INSTANCE;
    }
}
