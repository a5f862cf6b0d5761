/*
 * Function1 that holds four surface settings and, given a SurfaceView, passes them with it to
 * AndroidExternalSurface_androidKt.d.
 */
package androidx.compose.foundation;

import android.view.SurfaceView;

import kotlin.jvm.functions.Function1;

public final class f_2 implements Function1 {
    public final long a;
    public final boolean b;
    public final int c;
    public final boolean d;

    /**
     * The int comes first here but is forwarded third, after the long and the first boolean.
     */
    public f_2(int i, long j, boolean z, boolean z2) {
        this.a = j;
        this.b = z;
        this.c = i;
        this.d = z2;
    }

    @Override
    public final Object invoke(Object obj) {
        SurfaceView surfaceView = (SurfaceView) obj;
        return AndroidExternalSurface_androidKt.d(this.a, this.b, this.c, this.d, surfaceView);
    }
}
