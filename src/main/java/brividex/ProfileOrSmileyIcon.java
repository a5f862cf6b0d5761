package brividex;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.PrimitiveResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.res.VectorResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.core.text.HtmlCompat;

import com.zalvilix.purplle.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.AppColors;
import theme.ThemeLocalsKt;
import theme.TypeKt;

/**
 * Composable content that draws either a vector profile icon or a text glyph in the icon font,
 * chosen once at construction; both branches use the same tint.
 */
public final class ProfileOrSmileyIcon implements Function2 {
	public final boolean useProfileIcon;

	public ProfileOrSmileyIcon(boolean useProfileIcon) {
		this.useProfileIcon = useProfileIcon;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer $composer = (Composer) obj;
		int changed = (Integer) obj2;
		// Bit 0 of changed forces execution; otherwise the body is skipped when nothing changed
		// and the composer allows skipping.
		if ($composer.shouldExecute((changed & 3) != 2, changed & 1)) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(11111411, changed, -1, "com.zalvilix.purplle.presentation.screens.briviDex.BriviDexScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BriviDexScreen.kt:299)");
			}
			if (this.useProfileIcon) {
				// Each branch has its own replace group with a distinct key, so flipping
				// useProfileIcon replaces the earlier content rather than reusing its slots.
				$composer.startReplaceGroup(307676554);
				Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion, ThemeLocalsKt.getSize(MaterialTheme.INSTANCE, $composer, MaterialTheme.$stable).getProfileIconSize());
				IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.healthicons_ui_user_profile_outline, $composer, 54), null, modifier, AppColors.INSTANCE.getIconTint(), $composer, 3120, 0);
				$composer.endReplaceGroup();
			} else {
				$composer.startReplaceGroup(308280899);
				// The string resource is parsed as HTML and flattened to plain text, so entities
				// in it reach Text as the actual characters.
				String str = HtmlCompat.fromHtml(StringResources_androidKt.stringResource(R.string.smiley_unselected_icon, $composer, 6), 0).toString();
				FontFamily iconFontFamily = TypeKt.iconFontFamily;
				// The dimension's dp value is reused as an sp number, so the glyph size follows
				// the system font scale.
				long fontSize = TextUnitKt.getSp(PrimitiveResources_androidKt.dimensionResource(R.dimen._30sp, $composer, 6));
				TextStyle smileyStyle = new TextStyle(0L, fontSize, null, null, null, iconFontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777181, null);
				TextKt.Text_Nvy7gAk(str, null, AppColors.INSTANCE.getIconTint(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, smileyStyle, $composer, 384, 0, 131066);
				$composer.endReplaceGroup();
			}
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			$composer.skipToGroupEnd();
		}
		return Unit.INSTANCE;
	}
}
