/*
 * Zero-argument callback selected by mode. Mode 0 returns FeatureCombinationQueryImpl.b applied to
 * the target, and any other mode returns TextFieldSelectionManager_androidKt.d applied to the
 * TextFieldSelectionManager target.
 */
package androidx.camera.camera2.impl;

import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt;

import kotlin.jvm.functions.Function0;

public final class FeatureQueryOrSelectionCallback implements Function0 {
    public final int mode;
    public final Object target;

    public FeatureQueryOrSelectionCallback(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The mode given at construction must match the target's runtime type, or the cast fails.
        switch (this.mode) {
            case 0:
                return FeatureCombinationQueryImpl.b((FeatureCombinationQueryImpl) this.target);
            default:
                return TextFieldSelectionManager_androidKt.d((TextFieldSelectionManager) this.target);
        }
    }
}
