/*
 * Defers a reco widget click by reading the widget's deep link and passing it to the stored
 * one-argument handler. It returns Unit, so it fits a no-argument callback slot.
 */
package app.home.components;

import com.zalvilix.purplle.domain.models.RecoWidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RecoDeepLinkClickAction implements Function0 {
    public final Function1 onDeepLink;
    public final RecoWidgetView widget;

    public RecoDeepLinkClickAction(Function1 onDeepLink, RecoWidgetView widget) {
        this.onDeepLink = onDeepLink;
        this.widget = widget;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        RecoWidgetView recoWidgetView = this.widget;
        // A null widget sends null to the handler instead of skipping the call, so the handler
        // must accept a null link.
        String deepLink = recoWidgetView != null ? recoWidgetView.getDeepLink() : null;
        this.onDeepLink.invoke(deepLink);
        return Unit.INSTANCE;
    }
}
