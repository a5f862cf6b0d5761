/*
 * Composable body that creates a remembered navigation controller and renders MainScreen with it,
 * wrapped in optional trace markers.
 */
package com.zalvilix.purplle.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;

import app.main.MainScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeHostContent implements Function2 {
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Runs the body unless the low two bits of changed equal 2 and the composer permits
        // skipping. In that case it skips to the group end and reuses the previous output.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1194184226, changed, -1, "com.zalvilix.purplle.activity.ComposableSingletons$ComposeHostActivityKt.lambda$1194184226.<anonymous> (ComposeHostActivity.kt:89)");
            }
            // rememberNavController returns the same controller across recompositions, so
            // navigation state survives.
            NavHostController navController = NavHostControllerKt.rememberNavController(new Navigator[0], composer, 0);
            MainScreen.MainScreen(navController, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
