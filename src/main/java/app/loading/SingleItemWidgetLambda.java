/*
 * Keeps the modifier, SingleItemWidgetView, callback and changed mask of a SingleItemLoadingWidget
 * call, and invoke repeats that call through the supplied Composer, returning Unit.
 */
package app.loading;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.SingleItemWidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SingleItemWidgetLambda implements Function2 {
    public final Modifier modifier;
    public final SingleItemWidgetView singleItemWidgetView;
    public final Function1 callback;
    /**
     * Never changes after construction; invoke only reads it.
     */
    public final int changed;

    public SingleItemWidgetLambda(Modifier modifier, SingleItemWidgetView singleItemWidgetView, Function1 callback, int changed) {
        this.modifier = modifier;
        this.singleItemWidgetView = singleItemWidgetView;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // OR with 1 sets bit 0, so a stored 10 becomes 11 before updateChangedFlags rewrites the
        // mask.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SingleItemLoadingWidgetKt.SingleItemLoadingWidget(this.modifier, this.singleItemWidgetView, this.callback, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
