package brividex;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.VectorResources_androidKt;

import com.zalvilix.purplle.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import theme.AppColors;

/**
 * Composable body that draws the back arrow from a vector resource in the theme icon colour.
 */
public final class BackIconComposable implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;

        // Changed bits equal to 2 mean the inputs are unchanged. When skipping is allowed, the
        // whole group is skipped.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // traceEventStart and traceEventEnd must stay paired, each under the same
            // isTraceInProgress check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        524911553,
                        changed,
                        -1,
                        "com.zalvilix.purplle.presentation.screens.briviDex.ComposableSingletons$BriviDexScreenKt.lambda$524911553.<anonymous> (BriviDexScreen.kt:363)"
                );
            }

            IconKt.Icon_ww6aTOc(
                    VectorResources_androidKt.vectorResource(
                            ImageVector.Companion,
                            R.drawable.backpress_icon,
                            composer,
                            54
                    ),
                    null,
                    null,
                    AppColors.INSTANCE.getIconColor(),
                    composer,
                    3120,
                    4
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
