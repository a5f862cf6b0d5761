/*
 * Calls ReturnOrderScreenHost again with the captured nav controller when given a Composer, and
 * ignores the changed value passed in.
 */
package returnorder;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavControllerContentLambda implements Function2 {
    public final NavController navController;
    public final int changed;

    public NavControllerContentLambda(NavController navController, int changed) {
        this.navController = navController;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).intValue();
        // ORing 1 sets the lowest bit of the stored flags before updateChangedFlags, so a stored 0
        // goes in as 1 and a stored 6 as 7.
        ReturnOrderScreenHostKt.ReturnOrderScreenHost(this.navController, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
