/*
 * Zero-argument callback with three modes. Mode 0 returns FeatureCombinationQueryImpl.a for the
 * target, and mode 1 returns TextFieldSelectionManager_androidKt.g for the selection manager
 * target. Any other mode runs the target as a Function0 and returns Unit.
 */
package androidx.camera.camera2.impl;

import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FeatureQuerySelectionUnitCallback implements Function0 {
    public final int mode;
    public final Object target;

    public FeatureQuerySelectionUnitCallback(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return FeatureCombinationQueryImpl.a((FeatureCombinationQueryImpl) this.target);
            case 1:
                return TextFieldSelectionManager_androidKt.g((TextFieldSelectionManager) this.target);
            default:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
        }
    }
}
