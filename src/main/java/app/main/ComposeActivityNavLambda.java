/*
 * Composable body that creates a remembered navigation controller with no extra navigators and
 * passes it to MainScreen. It skips when Compose reports no changes and emits trace events only
 * while a trace is active.
 */
package app.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeActivityNavLambda implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // As in the other bodies, low two bits of 2 let the composer skip.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1994768735, changed, -1, "com.zalvilix.purplle.main.ComposableSingletons$ComposeActivityKt.lambda$-1994768735.<anonymous> (ComposeActivity.kt:24)");
            }
            // rememberNavController keeps the same controller across recompositions, so navigation
            // state survives; the empty array adds no custom navigators.
            MainScreen.MainScreen(NavHostControllerKt.rememberNavController(new Navigator[0], composer, 0), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
