/*
 * A no-argument function over a captured source, switched on kind: 0 calls
 * MouseWheelScrollingLogic.a, 1 calls NavDeepLink.d, and any other kind reports the size of the
 * source list.
 */
package androidx.compose.foundation.gestures;

import androidx.navigation.NavDeepLink;

import java.util.List;

import functions.AnimationStateSource;

import kotlin.jvm.functions.Function0;

public final class t1_2 implements Function0 {
    public final int kind;
    public final Object source;

    public t1_2(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MouseWheelScrollingLogic.a((AnimationStateSource) this.source);
            case 1:
                return NavDeepLink.d((NavDeepLink) this.source);
            default:
                // Reads the size on each call, so an empty list gives 0 and later changes to the
                // list show up in the result.
                return Integer.valueOf(((List) this.source).size());
        }
    }
}
