/*
 * Wraps a save step as a two-argument Kotlin function, casting the arguments to a saver scope and
 * a line break setting before forwarding them to an Android saver helper.
 */
package androidx.compose.ui.text;

import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.text.style.LineBreak;

import kotlin.jvm.functions.Function2;

public final class LineBreakSaveAdapter implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return Savers_androidKt.b((SaverScope) obj, (LineBreak) obj2);
    }
}
