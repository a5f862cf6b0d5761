/*
 * Renders the app's root content. When Compose decides the body must run, it calls AppTheme with
 * the stored MainScreen lambda as content, with trace events around it only while a trace is
 * running. Otherwise it skips the group.
 */
package app.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Wraps the MainScreen lambda (MainScreenLambdas.mainScreenLambda) in AppTheme, with false as the first
 * argument.
 */
public final class ComposeActivityButtonLambda implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // Low two bits equal to 2 (for example changed 2 or 6) mean no input changed, so the
        // composer may skip; the low bit is passed in as flags.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1202369654, changed, -1, "com.zalvilix.purplle.main.ComposableSingletons$ComposeActivityKt.lambda$1202369654.<anonymous> (ComposeActivity.kt:23)");
            }
            ThemeKt.AppTheme(false, (Function2) MainScreenLambdas.INSTANCE.getMainScreenLambda(), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping must still move the composer past this group so later slot positions stay
            // aligned.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
