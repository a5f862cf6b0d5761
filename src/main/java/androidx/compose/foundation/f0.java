/*
 * Function1 with a captured b and a tag a, choosing among a border cache-draw step, a lazy-grid
 * lookup by index and a top-app-bar override step.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.material3.DefaultSingleRowTopAppBarOverride;
import androidx.compose.material3.SingleRowTopAppBarOverrideScope;
import androidx.compose.ui.draw.CacheDrawScope;

import kotlin.jvm.functions.Function1;

public final class f0 implements Function1 {
    public final int a;
    public final Object b;

    public f0(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return BorderModifierNode.c((BorderModifierNode) this.b, (CacheDrawScope) obj);
            case 1:
                // The argument order is reversed here: the Integer argument comes first and the
                // captured b, passed uncast, second.
                return LazyGridIntervalContent.e((Integer) obj, this.b);
            default:
                // b is the SingleRowTopAppBarOverrideScope, and the argument must be a Float.
                return DefaultSingleRowTopAppBarOverride.b((SingleRowTopAppBarOverrideScope) this.b, (Float) obj);
        }
    }
}
