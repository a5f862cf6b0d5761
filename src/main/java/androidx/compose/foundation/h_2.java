/*
 * Function1 with three branches chosen by the tag a. Tag 0 takes a Context for
 * AndroidExternalSurface_androidKt.c, and tag 1 takes a List for LazyListState.b. Other tags pass
 * the untyped argument to SaversKt.H.
 */
package androidx.compose.foundation;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.text.SaversKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class h_2 implements Function1 {
    public final int a;

    public h_2(int i) {
        this.a = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return AndroidExternalSurface_androidKt.c((Context) obj);
            case 1:
                return LazyListState.b((List) obj);
            default:
                return SaversKt.H(obj);
        }
    }
}
