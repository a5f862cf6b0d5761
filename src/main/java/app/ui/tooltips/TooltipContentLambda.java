/*
 * Renders the stored tooltip content when the Composer says the group must run, and otherwise
 * skips to the end of the group. While tracing is on, the work is wrapped in trace start and end
 * events.
 */
package app.ui.tooltips;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.ComposeScaffoldHelper;

public final class TooltipContentLambda implements Function2 {
    public final Function2 content;

    public TooltipContentLambda(Function2 content) {
        this.content = content;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        // The low two bits of the flags decide the first argument. A value of 2 in them, as with
        // flags 6, gives false and lets the Composer skip, while 3 gives true.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1717728040, intValue, -1, "com.zalvilix.purplle.presentation.components.common.SimpleTooltip.<anonymous>.<anonymous> (SimpleTooltip.kt:67)");
            }
            Function2 tooltipContent = content;
            // The trace end depends on renderContent's boolean result and is not called
            // unconditionally.
            if (ComposeScaffoldHelper.renderContent(composer, 0, tooltipContent)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
