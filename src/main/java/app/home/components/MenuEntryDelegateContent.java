/*
 * Replays one MenuItemView call for the stored menu item with the Composer given to invoke,
 * ignoring the second argument.
 */
package app.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.model.ProfileMenuItemUi;

public final class MenuEntryDelegateContent implements Function2 {
    public final ProfileMenuItemUi menuItem;
    public final int changed;

    public MenuEntryDelegateContent(ProfileMenuItemUi menuItem, int changed) {
        this.menuItem = menuItem;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // The stored flags get the force bit before updateChangedFlags adapts them; for example, 0
        // becomes 1.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        MenuDropdownComponentKt.MenuItemView(menuItem, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
