/*
 * Restart callback that re-invokes activeEliteWidget with the captured modifier, widget view and
 * click callback, using change flags recomputed from the stored value.
 */
package app.thankyou3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.thank_you.EliteWidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EliteWidgetUpdater implements Function2 {
    public final Modifier $modifier;
    public final EliteWidgetView $eliteWidget;
    /**
     * Handed to activeEliteWidget unchanged; this class does not call it itself.
     */
    public final Function0 $onClick;
    public final int $$changed;

    public EliteWidgetUpdater(Modifier modifier, EliteWidgetView eliteWidgetView, Function0 function0, int i) {
        this.$modifier = modifier;
        this.$eliteWidget = eliteWidgetView;
        this.$onClick = function0;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is cast and ignored. Setting bit 0 here, for example turning 16
        // into 17, makes the restarted call run instead of skip.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ActiveEliteWidgetKt.activeEliteWidget(this.$modifier, this.$eliteWidget, this.$onClick, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
