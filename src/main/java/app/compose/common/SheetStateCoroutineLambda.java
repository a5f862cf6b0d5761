/*
 * A two-argument callback that takes an optional title and a visibility flag. It writes the
 * resolved title and the flag into shared MutableState, then hands the sheet state, wrapped in a
 * new CartSource, to hq.i_2.c together with the stored scope. StateStringGetter reads the same
 * kind of provider state that supplies the fallback title here.
 */
package app.compose.common;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import hq.l0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SheetStateCoroutineLambda implements Function2 {
    public final l0_2 $scope;
    public final MutableState<Function0<String>> $titleState;
    public final MutableState<String> $titleValue;
    public final MutableState<Boolean> $visibleState;
    public final SheetState $sheetState;

    public SheetStateCoroutineLambda(l0_2 scope, MutableState<Function0<String>> titleState, MutableState<String> titleValue, MutableState<Boolean> visibleState, SheetState sheetState) {
        this.$scope = scope;
        this.$titleState = titleState;
        this.$titleValue = titleValue;
        this.$visibleState = visibleState;
        this.$sheetState = sheetState;
    }

    @Override
    public final Object invoke(Object title, Object visible) {
        String resolvedTitle = (String) title;
        // Unboxing throws if visible is null, before any state is written.
        boolean currentVisible = ((Boolean) visible).booleanValue();
        // Without an explicit title, fall back to the current title provider.
        String resolvedTitle2 = resolvedTitle != null ? resolvedTitle : this.$titleState.getValue().invoke();
        // An empty string is kept as it is; only a null title triggers the provider fallback.
        this.$titleValue.setValue(resolvedTitle2);
        this.$visibleState.setValue(currentVisible);
        hq.i_2.c(this.$scope, null, null, new CartSource(this.$sheetState, null), 3);
        return Unit.INSTANCE;
    }
}
