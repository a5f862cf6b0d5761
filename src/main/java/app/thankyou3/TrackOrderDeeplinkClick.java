/*
 * Click handler that reads the deep link from its captured track-order widget on each click and
 * passes it to a callback.
 */
package app.thankyou3;

import com.zalvilix.purplle.domain.models.thank_you.TrackOrderWidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TrackOrderDeeplinkClick implements Function0 {
    public final Function1<? super String, Unit> $onDeeplink;
    public final TrackOrderWidgetView $widget;

    public TrackOrderDeeplinkClick(Function1<? super String, Unit> function1, TrackOrderWidgetView trackOrderWidgetView) {
        this.$onDeeplink = function1;
        this.$widget = trackOrderWidgetView;
    }

    @Override
    public final Object invoke() {
        // The widget is used with no null check, so instances must be built with a non-null
        // widget.
        String string = this.$widget.getDeepLink();
        this.$onDeeplink.invoke(string);
        return Unit.INSTANCE;
    }
}
