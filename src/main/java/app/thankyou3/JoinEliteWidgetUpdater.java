/*
 * Restart callback that re-invokes JoinEliteWidget with the captured modifier, widget view and
 * one-argument click callback, plus change flags recomputed from the stored value.
 */
package app.thankyou3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.thank_you.JoinEliteWidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class JoinEliteWidgetUpdater implements Function2 {
    public final Modifier $modifier;
    public final JoinEliteWidgetView $joinEliteWidget;
    /**
     * This is a one-argument callback, unlike the zero-argument click callback of the active elite
     * widget. It is passed on without being called here.
     */
    public final Function1 $onClick;
    public final int $$changed;

    public JoinEliteWidgetUpdater(Modifier modifier, JoinEliteWidgetView joinEliteWidgetView, Function1 function1, int i) {
        this.$modifier = modifier;
        this.$joinEliteWidget = joinEliteWidgetView;
        this.$onClick = function1;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the composer is used from the arguments. Bit 0 is set, so a stored 6 becomes 7
        // before updateChangedFlags.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        JoinEliteWidgetKt.JoinEliteWidget(this.$modifier, this.$joinEliteWidget, this.$onClick, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
