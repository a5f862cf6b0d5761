/*
 * Click handler that reads the deep link from a captured widget at click time and hands it to a
 * callback.
 */
package app.thankyou3;

import com.zalvilix.purplle.domain.models.thank_you.JoinEliteWidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class JoinEliteDeeplinkClick implements Function0 {
    public final JoinEliteWidgetView $widget;
    public final Function1<? super String, Unit> $onDeeplink;

    public JoinEliteDeeplinkClick(Function1<? super String, Unit> function1, JoinEliteWidgetView joinEliteWidgetView) {
        this.$onDeeplink = function1;
        this.$widget = joinEliteWidgetView;
    }

    @Override
    public final Object invoke() {
        JoinEliteWidgetView joinEliteWidgetView = this.$widget;
        // A null widget sends null rather than throwing, so the callback must accept a missing
        // link; a widget whose link is null gives the same result.
        String string = joinEliteWidgetView != null ? joinEliteWidgetView.getDeeplink() : null;
        this.$onDeeplink.invoke(string);
        return Unit.INSTANCE;
    }
}
