/*
 * Calls ReturnOrderScreen again with the captured nav controller, UI state, flow and event sink
 * when given a Composer. The changed value passed in is unboxed and discarded, and the stored
 * flags are used instead.
 */
package returnorder;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import returnorder.ui.ReturnUiState;

public final class ReturnOrderScreenWrapper implements Function2 {
    public final kotlinx.coroutines.flow.Flow flow;
    public final NavController navController;
    public final Function1 onEvent;
    public final ReturnUiState uiState;
    public final int changed;

    public ReturnOrderScreenWrapper(NavController navController, ReturnUiState uiState, kotlinx.coroutines.flow.Flow flow, Function1 onEvent, int changed) {
        this.navController = navController;
        this.uiState = uiState;
        this.flow = flow;
        this.onEvent = onEvent;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).intValue();
        // ORing 1 sets the lowest bit of the stored flags before updateChangedFlags, so a stored 4
        // goes in as 5.
        ReturnOrderScreenKt.ReturnOrderScreen(this.navController, this.uiState, this.flow, this.onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
