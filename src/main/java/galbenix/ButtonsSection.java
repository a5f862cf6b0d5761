package galbenix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import pritetra.GalbeNixUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block for GalbeNixContent. It calls it again with the captured state, the three
 * callbacks, and the changed flags with the low bit set.
 */
public final class ButtonsSection implements Function2 {
    public final GalbeNixUiState state;
    public final Function1 onAction;
    public final Function1 onSelect;
    public final Function1 onRetry;
    public final int changed;

    public ButtonsSection(GalbeNixUiState galbeNixUiState, Function1 function1, Function1 function12, Function1 function13, int i) {
        this.state = galbeNixUiState;
        this.onAction = function1;
        this.onSelect = function12;
        this.onRetry = function13;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        GalbeNixScreenKtKt.GalbeNixContent(this.state, this.onAction, this.onSelect, this.onRetry, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
