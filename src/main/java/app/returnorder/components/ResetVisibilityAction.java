/*
 * No-argument callback that writes false into a captured Compose state; calling it again changes
 * nothing, because the value stays false.
 */
package app.returnorder.components;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetVisibilityAction implements Function0 {
    public final MutableState visibilityState;

    public ResetVisibilityAction(MutableState visibilityState) {
        this.visibilityState = visibilityState;
    }

    @Override
    public final Object invoke() {
        visibilityState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
