/*
 * Replays one HorizontalImageWidget call. The modifier, widget, click callback and changed-flags
 * are captured at construction. Each invoke passes them back together with the Composer it
 * receives as its first argument.
 */
package app.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.HorizontalImageWidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HorizontalImageWidgetContent implements Function2 {
    public final int $$changed;
    public final HorizontalImageWidgetView $widget;
    public final Modifier $modifier;
    public final Function1 $onClick;

    public HorizontalImageWidgetContent(Modifier modifier, HorizontalImageWidgetView horizontalImageWidgetView, Function1 function1, int i) {
        this.$modifier = modifier;
        this.$widget = horizontalImageWidgetView;
        this.$onClick = function1;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // Bit 0 is ORed into the stored mask before updateChangedFlags on every replay; the second
        // invoke argument is ignored.
        HorizontalImageWidgetKt.HorizontalImageWidget(this.$modifier, this.$widget, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
