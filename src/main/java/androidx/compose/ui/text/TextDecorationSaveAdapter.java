/*
 * Wraps a save step as a two-argument Kotlin function, casting the arguments to a saver scope and
 * a text decoration before forwarding them to a saver helper.
 */
package androidx.compose.ui.text;

import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.text.style.TextDecoration;

import kotlin.jvm.functions.Function2;

public final class TextDecorationSaveAdapter implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return SaversKt.p((SaverScope) obj, (TextDecoration) obj2);
    }
}
