/*
 * Repeats a ListModifierSection call with the stored modifier and item list when invoked with a
 * Composer, ignoring the second argument.
 */
package app.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListModifierContent implements Function2 {
    public final List items;
    public final Modifier modifier;
    public final int changed;

    /**
     * The constructor takes the flags first. ListModifierSection likewise takes the flags and
     * composer before modifier and items, unlike the other wrappers here.
     */
    public ListModifierContent(int changed, Modifier modifier, List items) {
        this.items = items;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ListModifierKt.ListModifierSection(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, modifier, items);
        return Unit.INSTANCE;
    }
}
