/*
 * Supplies the return-order content. When Compose runs it, it shows ReturnRootNavigation with a
 * remembered nav controller, inside trace markers while tracing is on. It skips the group when the
 * composer allows.
 */
package returnorder;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import returnorder.navigation.ReturnRootNavigationKt;

public final class ReturnOrderPreviewContent implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        int changed = ((Number) changedValue).intValue();
        // The first argument is false only when the low two bits equal 2. With changed = 6, 6 & 3
        // is 2 and the composer may skip. With changed = 1 the body runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(300013442, changed, -1, "com.zalvilix.purplle.presentation.screens.return_order.return_screen.ComposableSingletons$ReturnOrderActivityKt.lambda$300013442.<anonymous> (ReturnOrderActivity.kt:16)");
            }
            ReturnRootNavigationKt.ReturnRootNavigation(null, NavHostControllerKt.rememberNavController(new Navigator[0], composer, 0), composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
