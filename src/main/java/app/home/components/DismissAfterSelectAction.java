/*
 * Reports the chosen menu item, then closes the menu by writing false into the shared expanded
 * state.
 */
package app.home.components;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ui.model.ProfileMenuItemUi;

public final class DismissAfterSelectAction implements Function0 {
    public final Function1 onSelect;
    public final ProfileMenuItemUi menuItem;
    public final MutableState expanded;

    public DismissAfterSelectAction(Function1 onSelect, ProfileMenuItemUi menuItem, MutableState expanded) {
        this.onSelect = onSelect;
        this.menuItem = menuItem;
        this.expanded = expanded;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The selection is delivered before the collapse, so if onSelect throws, expanded keeps
        // its current value.
        onSelect.invoke(menuItem);
        Boolean collapsed = Boolean.FALSE;
        expanded.setValue(collapsed);
        return Unit.INSTANCE;
    }
}
