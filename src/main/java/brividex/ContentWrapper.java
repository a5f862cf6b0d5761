/*
 * Compose lambda that wraps another content lambda: when Compose says it must run, it starts an
 * optional trace and hands the composer and content to ComposeScaffoldHelper.renderContent;
 * otherwise it skips the group.
 */
package brividex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import unnamed.ComposeScaffoldHelper;

public final class ContentWrapper implements Function2 {
    public final Function2 content;

    public ContentWrapper(Function2 content) {
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;

        // Low bits equal to 2 mean inputs unchanged and allow a skip; bit 0 forces the body to
        // run.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -190454281,
                        changed,
                        -1,
                        "com.zalvilix.purplle.presentation.screens.briviDex.BriviDexScreen.<anonymous>.<anonymous> (BriviDexScreen.kt:387)"
                );
            }

            // The trace is ended only when renderContent returns true; the value 6 is passed
            // through as its changed flags.
            if (ComposeScaffoldHelper.renderContent(composer, 6, content)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
