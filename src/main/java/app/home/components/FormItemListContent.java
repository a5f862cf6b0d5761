/*
 * Captures one FormItemList call: a modifier, the item, three callbacks, the item list, and the
 * change flags from the original call. Invoking it with a Composer repeats that call in the same
 * argument order. The second invoke argument is ignored.
 */
package app.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.model.RecoItemUi;

public final class FormItemListContent implements Function2 {
    public final Modifier modifier;
    public final RecoItemUi item;
    public final Function1 firstAction;
    public final Function1 secondAction;
    public final List items;
    public final Function1 thirdAction;
    public final int changed;

    public FormItemListContent(Modifier modifier, RecoItemUi item, Function1 firstAction, Function1 secondAction, List items, Function1 thirdAction, int changed) {
        this.modifier = modifier;
        this.item = item;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.items = items;
        this.thirdAction = thirdAction;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // Only bit 1 is added to the stored flags before updateChangedFlags adapts them; for
        // example, 0 becomes 1.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        FormItemListKt.FormItemList(modifier, item, firstAction, secondAction, items, thirdAction, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
