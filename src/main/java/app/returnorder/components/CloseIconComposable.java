package app.returnorder.components;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.VectorResources_androidKt;

import com.zalvilix.purplle.R;

import theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Close icon content for the video dialog; it holds no state, so one instance can serve every
 * call.
 */
public final class CloseIconComposable implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-476332951, i, -1, "com.zalvilix.purplle.presentation.screens.return_order.return_screen.components.ComposableSingletons$VideoPlayerDialogKt.lambda$-476332951.<anonymous> (VideoPlayerDialog.kt:47)");
            }
            // The "Close" content description gives screen readers a label, and the icon takes the
            // shared theme tint.
            IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_close_black_circle, composer, 54), "Close", (Modifier) null, AppColors.INSTANCE.getIconTint(), composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
