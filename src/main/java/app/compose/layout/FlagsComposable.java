/*
 * Restart callback for the main item skeleton. It replays the skeleton with the saved change flags
 * plus the force bit. The boxed int passed as the second argument must be non-null but is
 * otherwise unused.
 */
package app.compose.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagsComposable implements Function2 {
    public final int changedFlags;

    public FlagsComposable(int changedFlags) {
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The saved flags are used, not the incoming int, so the restart reflects the caller's
        // original change state.
        RoutineLoadingWidget.mainItemSkeleton(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
