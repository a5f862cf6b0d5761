package galbenix;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.VectorResources_androidKt;

import com.zalvilix.purplle.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.ThemeLocalsKt;

/**
 * Search icon drawn from the location_choose_search_icon vector with a null content description.
 * Its size is taken from the theme spacing's iconSize.
 */
public final class SearchIconLambda implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1722432967, changed, -1, "com.zalvilix.purplle.presentation.screens.beauty_studio.ComposableSingletons$GalbeNixScreenKt.lambda$-1722432967.<anonymous> (GalbeNixScreen.kt:140)");
            }
            // The size is read from MaterialTheme during composition, so the icon follows the
            // spacing of whatever theme surrounds it.
            Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion, ThemeLocalsKt.getSize(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).getIconSize());
            IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.location_choose_search_icon, composer, 54), null, modifier, 0L, composer, 48, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
