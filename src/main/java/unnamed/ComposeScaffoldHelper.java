package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

/**
 * Runs a composable body inside the caller's restart group, for the hand-written composable
 * lambdas that trace their own group.
 */
public final class ComposeScaffoldHelper {
    private ComposeScaffoldHelper() {
    }

    /** Draws content with the given changed flags; true when a trace is running, so the caller ends it. */
    public static boolean renderContent(Composer composer, int changed, Function2 content) {
        content.invoke(composer, changed);
        return ComposerKt.isTraceInProgress();
    }
}
