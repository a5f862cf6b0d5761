/*
 * Replays one TrackOrderWidget call with its captured modifier, widget, item click callback and
 * content slot when the composer reruns that scope. The content slot is itself a composable
 * function that takes a composer and flags. It is passed through here without being invoked.
 */
package app.thankyou3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.thank_you.TrackOrderWidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TrackOrderUpdater implements Function2 {
    public final Modifier $modifier;
    public final TrackOrderWidgetView $widget;
    public final Function1<? super TrackOrderWidgetView, Unit> $onItemClick;
    public final Function2<? super Composer, ? super Integer, Unit> $content;
    public final int $$changed;

    public TrackOrderUpdater(Modifier modifier, TrackOrderWidgetView trackOrderWidgetView, Function1<? super TrackOrderWidgetView, Unit> function1, Function2<? super Composer, ? super Integer, Unit> function2, int n) {
        this.$modifier = modifier;
        this.$widget = trackOrderWidgetView;
        this.$onItemClick = function1;
        this.$content = function2;
        this.$$changed = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        this.invoke((Composer)object, ((Integer)object2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int n) {
        // The int the composer passes is replaced by flags from $$changed with the force bit set,
        // so the widget runs again rather than being skipped.
        n = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        TrackOrderWidgetKt.TrackOrderWidget(this.$modifier, this.$widget, this.$onItemClick, this.$content, composer, n);
    }
}
