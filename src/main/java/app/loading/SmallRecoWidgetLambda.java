/*
 * Binds a modifier, SmallRecoWidgetView, callback and changed mask to one SmallRecoLoadingWidget
 * call; each invoke with a Composer redraws it with those values and returns Unit.
 */
package app.loading;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.SmallRecoWidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SmallRecoWidgetLambda implements Function2 {
    public final Modifier modifier;
    public final SmallRecoWidgetView smallRecoWidgetView;
    public final Function1 callback;
    /**
     * Read-only mask; every invoke computes its own adjusted copy.
     */
    public final int changed;

    public SmallRecoWidgetLambda(Modifier modifier, SmallRecoWidgetView smallRecoWidgetView, Function1 callback, int changed) {
        this.modifier = modifier;
        this.smallRecoWidgetView = smallRecoWidgetView;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is forced on, turning 2 into 3, before updateChangedFlags processes the mask.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SmallRecoLoadingWidgetKt.SmallRecoLoadingWidget(this.modifier, this.smallRecoWidgetView, this.callback, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
