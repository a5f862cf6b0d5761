/*
 * Defers a single-item widget click by passing null and the widget's deep link to the stored
 * two-argument handler.
 */
package app.home.components;

import com.zalvilix.purplle.domain.models.SingleItemWidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SingleItemDeepLinkAction implements Function0 {
    public final Function2 onClick;
    public final SingleItemWidgetView widget;

    public SingleItemDeepLinkAction(Function2 onClick, SingleItemWidgetView widget) {
        this.onClick = onClick;
        this.widget = widget;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Requires a non-null widget, since getDeepLink is called on it directly, with no check
        // before it.
        String deepLink = this.widget.getDeepLink();
        this.onClick.invoke(null, deepLink);
        return Unit.INSTANCE;
    }
}
