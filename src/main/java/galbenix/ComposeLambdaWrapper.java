/*
 * One Function2 class serves two composable bodies, chosen by classId. Value 0 lays out scaffold
 * content from a captured Function2, and any other value draws an IconButton whose click runs a
 * captured Function0. Both branches skip when Compose reports unchanged inputs.
 */
package galbenix;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import return_order.common.EligibleRefundTooltipLambdas;

import unnamed.ComposeScaffoldHelper;

public final class ComposeLambdaWrapper implements Function2 {
    /**
     * Picks the branch and decides which type lambda must have; a mismatch throws
     * ClassCastException at the cast.
     */
    public final int classId;
    public final Function lambda;

    public ComposeLambdaWrapper(Function function, int i) {
        this.classId = i;
        this.lambda = function;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0: {
                Composer composer2 = (Composer) obj;
                int changed = (Integer) obj2;
                // As elsewhere, low two bits of 2 let the composer skip.
                if (composer2.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-205510368, changed, -1, "com.zalvilix.purplle.presentation.screens.beauty_studio.GalbeNixScreen.<anonymous>.<anonymous> (GalbeNixScreen.kt:242)");
                    }
                    Function2 function2 = (Function2) this.lambda;
                    // ScaffoldContent's boolean result alone decides whether the trace is closed,
                    // so this branch does not recheck isTraceInProgress.
                    if (ComposeScaffoldHelper.ScaffoldContent(composer2, 6, function2)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer3 = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer3.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1062659199, changed, -1, "com.zalvilix.purplle.presentation.screens.return_order.common.ReturnTopAppBar.<anonymous> (ReturnTopAppBar.kt:61)");
                    }
                    Function0 function0 = (Function0) this.lambda;
                    // The captured Function0 becomes the click action, and the shared
                    // tooltipContent lambda is the button's content.
                    IconButtonKt.IconButton(function0, null, false, null, null, null, (Function2) EligibleRefundTooltipLambdas.tooltipContent, composer3, 1572864, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
