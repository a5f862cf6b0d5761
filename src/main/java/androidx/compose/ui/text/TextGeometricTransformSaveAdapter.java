/*
 * Wraps a save step as a two-argument Kotlin function, casting the arguments to a saver scope and
 * a text geometric transform before forwarding them to a saver helper.
 */
package androidx.compose.ui.text;

import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.text.style.TextGeometricTransform;

import kotlin.jvm.functions.Function2;

public final class TextGeometricTransformSaveAdapter implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return SaversKt.Q((SaverScope) obj, (TextGeometricTransform) obj2);
    }
}
