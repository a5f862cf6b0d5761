/*
 * Defers a cover widget click. When run, it passes the captured widget and the integer 0 to the
 * stored two-argument click handler and returns Unit, so it can serve as a no-argument callback.
 */
package app.home.components;

import com.zalvilix.purplle.domain.models.CoverWidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CoverWidgetClickAction implements Function0<Unit> {
    public final Function2 onClick;
    public final CoverWidgetView widget;

    public CoverWidgetClickAction(Function2 onClick, CoverWidgetView widget) {
        this.onClick = onClick;
        this.widget = widget;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // The second argument is fixed at 0 for every click from this action.
        this.onClick.invoke(this.widget, 0);
        return Unit.INSTANCE;
    }
}
