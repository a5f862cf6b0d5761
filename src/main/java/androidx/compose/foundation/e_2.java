/*
 * Function1 with two branches chosen by the tag a. Tag 0 casts the argument to SurfaceView for
 * AndroidExternalSurface_androidKt.b, and every other tag passes the untyped argument to
 * SaversKt.R.
 */
package androidx.compose.foundation;

import android.view.SurfaceView;

import androidx.compose.ui.text.SaversKt;

import kotlin.jvm.functions.Function1;

public final class e_2 implements Function1 {
    public final int a;

    public e_2(int i) {
        this.a = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return AndroidExternalSurface_androidKt.b((SurfaceView) obj);
            default:
                return SaversKt.R(obj);
        }
    }
}
