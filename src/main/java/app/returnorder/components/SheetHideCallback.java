/*
 * Completion handler shaped as Function1<Throwable, Unit>. The Throwable is ignored, so normal,
 * failed and cancelled completions are handled alike, and visibility is checked at the moment the
 * handler runs.
 */
package app.returnorder.components;

import androidx.compose.material3.SheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Runs both callbacks once the sheet is no longer visible.
public final class SheetHideCallback implements Function1<Throwable, Unit> {
    public final SheetState sheetState;
    public final Function0 onHide;
    public final Function0 onHidden;

    public SheetHideCallback(SheetState sheetState, Function0 onHide, Function0 onHidden) {
        this.sheetState = sheetState;
        this.onHide = onHide;
        this.onHidden = onHidden;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Throwable throwable) {
        // When the sheet is hidden, onHide runs before onHidden; if onHide throws, onHidden is
        // skipped.
        if (!this.sheetState.isVisible()) {
            this.onHide.invoke();
            this.onHidden.invoke();
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
