/*
 * Function1 switched by tag. Tag 0 casts the argument to Rect for VectorConvertersKt.f; any other
 * tag sends the uncast argument to SaversKt.x and returns its result.
 */
package androidx.compose.animation.core;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.text.SaversKt;

import kotlin.jvm.functions.Function1;

public final class l1_2 implements Function1 {
    public final int a;

    public l1_2(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return VectorConvertersKt.f((Rect) obj);
            default:
                return SaversKt.x(obj);
        }
    }
}
