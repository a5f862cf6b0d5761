/*
 * Restart callback that re-invokes GstWidget with the captured modifier and widget view, and with
 * change flags rebuilt from the stored value.
 */
package app.thankyou3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.thank_you.GstWidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GstWidgetUpdater implements Function2 {
    public final Modifier $modifier;
    public final GstWidgetView $gstWidget;
    public final int $$changed;

    public GstWidgetUpdater(Modifier modifier, GstWidgetView gstWidgetView, int i) {
        this.$modifier = modifier;
        this.$gstWidget = gstWidgetView;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is cast but unused. OR-ing 1 sets the forced bit, so stored flags
        // of 2 reach updateChangedFlags as 3.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        GstWidgetKt.GstWidget(this.$modifier, this.$gstWidget, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
