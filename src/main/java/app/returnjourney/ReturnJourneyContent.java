/*
 * Re-runs the ReturnJourneyScreen composable with the arguments captured at construction, so the
 * composition can restart it without the original caller. invoke receives the composer and an
 * Integer that it unboxes and ignores, and it uses the stored flags instead. All five captured
 * values are passed through unchanged.
 */
package app.returnjourney;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

import returnjourney.state.ReturnJourneyUiState;

public final class ReturnJourneyContent implements Function2 {
    public final NavController navController;
    public final ReturnJourneyUiState uiState;
    public final Flow callbacks;
    public final Function1 onAction;
    public final Function1 onBack;
    public final int changedFlags;
    
    public ReturnJourneyContent(NavController navController, ReturnJourneyUiState returnJourneyUiState, Flow callbacks, Function1 function1, Function1 function12, int i) {
        this.navController = navController;
        this.uiState = returnJourneyUiState;
        this.callbacks = callbacks;
        this.onAction = function1;
        this.onBack = function12;
        this.changedFlags = i;
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is ORed in before updateChangedFlags so the restarted call is forced to recompose
        // rather than skip on unchanged arguments.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ReturnJourneyScreenKt.ReturnJourneyScreen(navController, uiState, callbacks, onAction, onBack,
            composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
