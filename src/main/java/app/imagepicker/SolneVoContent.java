/*
 * Captures the navigation controller, UI-state object, state flow, event handler and changed
 * flags. Compose uses them to call the screen again with the same inputs when its scope restarts.
 */
package app.imagepicker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import kotlinx.coroutines.flow.Flow;

import returnimage.ReturnImageReUploadUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-invokes ReturnImageReUploadScreen with the captured arguments.
 */
public final class SolneVoContent implements Function2 {
    public final NavController $navController;
    /**
     * This field is named viewModel but typed as ReturnImageReUploadUiState. It is passed
     * unchanged as the screen's second argument.
     */
    public final ReturnImageReUploadUiState $viewModel;
    public final Flow $uiState;
    public final Function1 $onEvent;
    public final int $changed;

    public SolneVoContent(NavController navController, ReturnImageReUploadUiState returnImageReUploadViewModel, Flow uiState, Function1 function1, int i) {
        this.$navController = navController;
        this.$viewModel = returnImageReUploadViewModel;
        this.$uiState = uiState;
        this.$onEvent = function1;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Setting bit 1 in the stored flags before updateChangedFlags makes the restarted call run
        // rather than skip. The Composer comes from the restart invocation, not from construction.
        ReturnImageReUploadScreenKt.ReturnImageReUploadScreen(this.$navController, this.$viewModel, this.$uiState, this.$onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
