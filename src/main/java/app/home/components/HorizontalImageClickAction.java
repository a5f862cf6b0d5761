/*
 * Zero-argument click handler that hands a fixed HorizontalImageWidgetView to a one-argument
 * onClick callback, so that callback can be attached where a no-argument action is expected.
 */
package app.home.components;

import com.zalvilix.purplle.domain.models.HorizontalImageWidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HorizontalImageClickAction implements Function0 {
    public final Function1 $onClick;
    public final HorizontalImageWidgetView $widget;

    public HorizontalImageClickAction(Function1 function1, HorizontalImageWidgetView horizontalImageWidgetView) {
        this.$onClick = function1;
        this.$widget = horizontalImageWidgetView;
    }

    @Override
    public final Object invoke() {
        this.$onClick.invoke(this.$widget);
        return Unit.INSTANCE;
    }
}
