/*
 * Composable lambda body that forwards to the wrapped content through
 * ComposeScaffoldHelper.invokeContent. It brackets the call with trace events when tracing is on,
 * and it skips its group when Compose reports nothing to do.
 */
package app.tooltip2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.ComposeScaffoldHelper;

public final class TooltipContentWrapper implements Function2 {
    public final Function2 content;

    public TooltipContentWrapper(Function2 content) {
        this.content = content;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        int flags = ((Integer) arg2).intValue();
        // The body runs when the low two bits are not 2 (Compose's "unchanged" state) or when bit
        // 0 forces it. Otherwise skipToGroupEnd keeps the earlier output.
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1937440160, flags, -1, "com.zalvilix.purplle.presentation.components.tooltip.AnimatedTooltipPopup.<anonymous> (AnimatedTooltipPopup.kt:95)");
            }
            if (ComposeScaffoldHelper.invokeContent(composer, 0, this.content)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
