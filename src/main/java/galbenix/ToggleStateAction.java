/*
 * Click handler that flips the expanded flag and shows the bottom sheet.
 */
package galbenix;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleStateAction implements Function0 {
    public final MutableState expanded;
    public final MutableState visibleBottomSheet;

    public ToggleStateAction(MutableState mutableState, MutableState mutableState2) {
        this.expanded = mutableState;
        this.visibleBottomSheet = mutableState2;
    }

    @Override
    public final Object invoke() {
        // Each call inverts expanded, but the sheet is set to true every time; for example, a
        // second click turns expanded off while the sheet stays visible.
        this.expanded.setValue(Boolean.valueOf(!((Boolean) this.expanded.getValue()).booleanValue()));
        this.visibleBottomSheet.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
