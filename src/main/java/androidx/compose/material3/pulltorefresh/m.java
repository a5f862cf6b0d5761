/*
 * Shared Function1 whose selector a, fixed at construction, chooses the call: 0 unboxes obj as a
 * Float, and any other value casts obj to PopUpToBuilder.
 */
package androidx.compose.material3.pulltorefresh;

import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;

import kotlin.jvm.functions.Function1;

public final class m implements Function1 {
    public final int a;

    public m(int i) {
        a = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (a) {
            case 0:
                // A null obj or one that is not a Float throws here, so the caller must pass a
                // boxed float.
                return PullToRefreshStateImpl.b(((Float) obj).floatValue());
            default:
                return NavOptionsBuilder.c((PopUpToBuilder) obj);
        }
    }
}
