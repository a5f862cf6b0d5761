/*
 * Captures a modifier, a TabItemUi, a spacing value and a changed mask, and on invoke draws
 * CoverLoadingWidget with them through the given Composer. Unlike the other loading wrappers, it
 * carries no callback.
 */
package app.loading;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import ui.model.TabItemUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacedWidgetLambda implements Function2 {
    public final Modifier modifier;
    public final TabItemUi tabItemUi;
    /**
     * Forwarded unchanged as CoverLoadingWidget's third argument.
     */
    public final float spacing;
    public final int changed;

    public SpacedWidgetLambda(Modifier modifier, TabItemUi tabItemUi, float spacing, int changed) {
        this.modifier = modifier;
        this.tabItemUi = tabItemUi;
        this.spacing = spacing;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // A stored 0 becomes 1 here.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CoverLoadingWidgetKt.CoverLoadingWidget(this.modifier, this.tabItemUi, this.spacing, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
