/*
 * Callback that hides a bottom sheet by writing false into the shared visibility state;
 * composables reading that state then recompose.
 */
package galbenix;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissStateAction implements Function0 {
    public final MutableState visibleBottomSheet;

    public DismissStateAction(MutableState mutableState) {
        this.visibleBottomSheet = mutableState;
    }

    @Override
    public final Object invoke() {
        this.visibleBottomSheet.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
