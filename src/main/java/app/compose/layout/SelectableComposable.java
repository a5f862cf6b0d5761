/*
 * Restart callback that re-renders a step item with a saved modifier and selected flag. The stored
 * change flags gain the force bit. invoke requires a Composer and a non-null Integer, whose value
 * is ignored.
 */
package app.compose.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectableComposable implements Function2 {
    public final Modifier modifier;
    public final boolean selected;
    public final int changedFlags;

    /**
     * Callers supply the flags between the modifier and the boolean, unlike the field order.
     */
    public SelectableComposable(
            Modifier modifier,
            int changedFlags,
            boolean selected
    ) {
        this.modifier = modifier;
        this.selected = selected;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Default mask 0 means both the modifier and the selected flag are passed explicitly.
        StepItemKt.StepItem(this.modifier, this.selected, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
        return Unit.INSTANCE;
    }
}
