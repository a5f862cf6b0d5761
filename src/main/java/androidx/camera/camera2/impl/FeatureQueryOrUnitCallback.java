/*
 * Zero-argument callback selected by mode. Mode 0 returns FeatureCombinationQueryImpl.e for the
 * target, and any other mode treats the target as a one-argument function and returns Unit.
 */
package androidx.camera.camera2.impl;

import returnorder.ui2.UiEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FeatureQueryOrUnitCallback implements Function0 {
    public final int mode;
    public final Object target;

    public FeatureQueryOrUnitCallback(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return FeatureCombinationQueryImpl.e((FeatureCombinationQueryImpl) this.target);
            default:
                ((Function1) this.target).invoke(UiEvent.ConfirmButtonClicked.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
