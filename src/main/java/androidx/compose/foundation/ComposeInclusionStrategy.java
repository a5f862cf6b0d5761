/*
 * Groups three small callbacks in one class: a text inclusion strategy that delegates to
 * TextInclusionStrategy.Companion.a, a value mapper that unwraps a ValueHolder, and a static
 * helper that runs composable content and then ends the current node.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.text.TextInclusionStrategy;

import holders.ValueHolder;

import kotlin.jvm.functions.Function2;

import mapping.ValueMapper;

public final class ComposeInclusionStrategy implements TextInclusionStrategy, ValueMapper {
    /**
     * Runs the content with the composer and the int argument, then calls endNode, and returns
     * whether a composition trace is running.
     */
    public static boolean composeAndEndNode(Composer composer, int i, Function2 function2) {
        function2.invoke(composer, Integer.valueOf(i));
        composer.endNode();
        return ComposerKt.isTraceInProgress();
    }

    @Override
    public Object apply(Object obj) {
        return ((ValueHolder) obj).getValue();
    }

    @Override
    public boolean isIncluded(Rect bounds, Rect area) {
        return TextInclusionStrategy.Companion.a(bounds, area);
    }
}
