/*
 * Restarts ReturnJourneyScreenHost with the captured NavController when the composition calls
 * invoke, using the flags saved at construction instead of the ignored Integer argument.
 */
package app.returnjourney;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReturnJourneyNavContent implements Function2 {
    public final NavController navController;
    public final int changedFlags;
    
    public ReturnJourneyNavContent(NavController navController, int i) {
        this.navController = navController;
        this.changedFlags = i;
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 0 forces the host to run again instead of skipping.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ReturnJourneyScreenHostKt.ReturnJourneyScreenHost(navController, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
