/*
 * Function1 with three branches chosen by the tag a. Tag 0 converts a Dp argument with
 * VectorConvertersKt.k, and tag 1 passes a List argument to the b method of
 * TimePickerStateImpl.Companion. Other tags hand the untyped argument to SaversKt.M.
 */
package androidx.compose.animation.core;

import androidx.compose.material3.TimePickerStateImpl;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.unit.Dp;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class z0_2 implements Function1 {
    public final int a;

    public z0_2(int i) {
        this.a = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return VectorConvertersKt.k((Dp) obj);
            case 1:
                return ((TimePickerStateImpl.Companion) null).b((List) obj);
            default:
                return SaversKt.M(obj);
        }
    }
}
