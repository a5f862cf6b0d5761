/*
 * Composable content lambda that draws one profile menu item through MenuItemView, or skips its
 * group when the composer reports nothing to redo.
 */
package app.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.model.ProfileMenuItemUi;

public final class MenuEntryContent implements Function2 {
    public final ProfileMenuItemUi menuItem;

    public MenuEntryContent(ProfileMenuItemUi menuItem) {
        this.menuItem = menuItem;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int intValue = (Integer) p1;
        // Flags whose low two bits equal 2 and whose lowest bit is clear let the composer skip;
        // for example, flags 2 give shouldExecute(false, 0).
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1586907090, intValue, -1,
                        "com.example.store.activity.home.components.MenuDropdownComponent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MenuDropdownComponent.kt:106)");
            }
            // Passes 0 as the flags, so MenuItemView receives no change information from this
            // lambda.
            MenuDropdownComponentKt.MenuItemView(menuItem, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
