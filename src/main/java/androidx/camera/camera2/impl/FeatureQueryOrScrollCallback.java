/*
 * Zero-argument callback whose action is picked by mode. Mode 0 passes the target to
 * FeatureCombinationQueryImpl.d, and any other mode returns whether the LazyListState target can
 * scroll backward.
 */
package androidx.camera.camera2.impl;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

public final class FeatureQueryOrScrollCallback implements Function0 {
    public final int mode;
    public final Object target;

    public FeatureQueryOrScrollCallback(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The target must have the type this mode casts to, or a ClassCastException is thrown.
        switch (this.mode) {
            case 0:
                return FeatureCombinationQueryImpl.d((FeatureCombinationQueryImpl) this.target);
            default:
                return ((LazyListState) this.target).getCanScrollBackward();
        }
    }
}
