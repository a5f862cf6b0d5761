/*
 * Composable content lambda that renders the one profile menu item it was built with through
 * MenuItemView, or skips when the composer reports nothing changed.
 */
package brividex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.home.components.MenuDropdownComponentKt;
import ui.model.ProfileMenuItemUi;

public final class ContentComposable implements Function2 {
	public final ProfileMenuItemUi content;

	public ContentComposable(ProfileMenuItemUi profileMenuItemUi) {
		this.content = profileMenuItemUi;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer $composer = (Composer) obj;
		int changed = (Integer) obj2;
		if ($composer.shouldExecute((changed & 3) != 2, changed & 1)) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(1431314736, changed, -1, "com.zalvilix.purplle.presentation.screens.briviDex.BriviDexScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BriviDexScreen.kt:337)");
			}
			// Passing 0 as the change flags gives MenuItemView no stability hints, so it checks
			// the item itself before deciding to skip.
			MenuDropdownComponentKt.MenuItemView(this.content, $composer, 0);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			$composer.skipToGroupEnd();
		}
		return Unit.INSTANCE;
	}
}
