/*
 * Restart callback for the routine loading widget. It re-invokes the widget with only the captured
 * modifier and the stored flags plus the force bit. The incoming Integer is checked for null by
 * the cast and call, then discarded.
 */
package app.compose.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierFlagsComposable implements Function2 {
    public final Modifier modifier;
    public final int changedFlags;

    public ModifierFlagsComposable(Modifier modifier, int changedFlags) {
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // A default mask of 0 means the modifier is always passed explicitly rather than
        // defaulted.
        RoutineLoadingWidgetKt.RoutineLoadingWidget(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
        return Unit.INSTANCE;
    }
}
