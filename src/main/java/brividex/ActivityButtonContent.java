/*
 * Draws a round action button whose size comes from the theme and whose colour depends on the
 * enabled flag, with a shared icon lambda as its content. Clicking the button runs an
 * ActivityFinisher built for the captured activity. The finisher is cached in the composition slot
 * and rebuilt only on the first composition or when a different activity instance arrives, so
 * recompositions with the same activity reuse one click object.
 */
package brividex;

import android.app.Activity;

import app.compose.SizeKt;
import app.imagepicker.ActivityFinisher;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.components2.CircularIconButtonKt;
import theme.AppColors;
import theme.ThemeLocalsKt;

public final class ActivityButtonContent implements Function2 {
	public final boolean enabled;
	public final Activity activity;

	public ActivityButtonContent(Activity activity, boolean enabled) {
		this.enabled = enabled;
		this.activity = activity;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer $composer = (Composer) obj;
		int changed = (Integer) obj2;
		// The body runs only when the low two bits of changed are not 2 or the composer cannot
		// skip; otherwise skipToGroupEnd keeps the earlier output.
		if ($composer.shouldExecute((changed & 3) != 2, changed & 1)) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(476126376, changed, -1, "com.zalvilix.purplle.presentation.screens.briviDex.BriviDexScreen.<anonymous>.<anonymous> (BriviDexScreen.kt:360)");
			}
			Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion, ThemeLocalsKt.getSize(MaterialTheme.INSTANCE, $composer, MaterialTheme.$stable).getActionButtonSize());
			// Only the colour reacts to enabled; the click action below is attached either way.
			long color = this.enabled ? AppColors.INSTANCE.getEnabledButton() : AppColors.INSTANCE.getDisabledButton();
			ComposableLambda icon = RecoComposables.INSTANCE.getItemContent();
			Activity activity = this.activity;
			// The click action is remembered per activity instance
			boolean changedInstance = $composer.changedInstance(activity);
			Object rememberedValue = $composer.rememberedValue();
			// The Empty sentinel marks the first composition of this slot. A changed activity also
			// forces a new finisher, so the click never acts on an activity captured earlier.
			if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
				rememberedValue = new ActivityFinisher(activity);
				$composer.updateRememberedValue(rememberedValue);
			}
			CircularIconButtonKt.CircularIconButton(modifier, color, (Function2) icon, (Function0) rememberedValue, 0, $composer, 384, 16);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			// Skipping keeps the slot table in step, so the remembered finisher stays in place for
			// the next run.
			$composer.skipToGroupEnd();
		}
		return Unit.INSTANCE;
	}
}
