/*
 * Wraps one call to RecoWidgetLoadingState.RecoWidgetLoading: the modifier, view, callback and
 * changed mask are kept in final fields and replayed with the Composer given to invoke, which
 * returns Unit.
 */
package app.loading;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.RecoWidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecoWidgetLambda implements Function2 {
    public final Modifier modifier;
    public final RecoWidgetView recoWidgetView;
    public final Function1 callback;
    public final int changed;

    public RecoWidgetLambda(Modifier modifier, RecoWidgetView recoWidgetView, Function1 callback, int changed) {
        this.modifier = modifier;
        this.recoWidgetView = recoWidgetView;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer, or the cast throws.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // A stored 6 becomes 7 before updateChangedFlags adjusts it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        RecoWidgetLoadingState.RecoWidgetLoading(this.modifier, this.recoWidgetView, this.callback, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
