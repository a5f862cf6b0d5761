/*
 * Function1 that casts its argument to ContentDrawScope and returns BorderKt.b applied to it.
 */
package androidx.compose.foundation;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import kotlin.jvm.functions.Function1;

public final class a0_2 implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return BorderKt.b((ContentDrawScope) obj);
    }
}
