/*
 * Replays multipleQuantityDropDownMenu with the captured modifier, selected index, count and
 * selection callback. These values are fixed at construction, so a replay shows the selection as
 * it was then, not any later one.
 */
package app.returnorder.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectorLambda implements Function2 {
    public final Modifier modifier;
    public final int selectedIndex;
    public final int count;
    public final Function1 onSelected;
    public final int flags;

    public SelectorLambda(Modifier modifier, int selectedIndex, int count, Function1 onSelected, int flags) {
        this.modifier = modifier;
        this.selectedIndex = selectedIndex;
        this.count = count;
        this.onSelected = onSelected;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // The mask is the stored flags with bit 0 set, passed through updateChangedFlags; the
        // Integer argument only has to be non-null.
        QuantityDropdownComponent.multipleQuantityDropDownMenu(modifier, selectedIndex, this.count, onSelected, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
