/*
 * Takes the same steps as ThumbnailClickHandler. A tapped non-null item is mapped, together with
 * the captured row position and the passed index, into a FeatureClickEvent and reported to
 * onEventTracked. Navigation through onDeepLink always follows and gets null when the item is
 * null.
 */
package app.reco.ui;

import com.zalvilix.purplle.data.model.EventData;
import com.zalvilix.purplle.domain.models.ThumbnailItemUi;
import com.zalvilix.purpllebase.PurplleApplication;

import analytics.AnalyticsEvent;
import analytics.AnalyticsEventMappersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThumbnailTapHandler implements Function2 {
    public final Function1 onDeepLink;
    public final Function1 onEventTracked;
    public final EventData eventData;
    public final int position;

    public ThumbnailTapHandler(int position, EventData eventData, Function1 onDeepLink, Function1 onEventTracked) {
        this.onDeepLink = onDeepLink;
        this.onEventTracked = onEventTracked;
        this.eventData = eventData;
        this.position = position;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ThumbnailItemUi it = (ThumbnailItemUi) o;
        // A null second argument fails here with NullPointerException, so neither callback runs.
        int intValue = (Integer) o1;
        if (it != null) {
            int itemPosition = position;
            EventData eventData = this.eventData;
            PurplleApplication purplleApplication = PurplleApplication.instance;
            // Both strings come from the application singleton on each tap, not when the handler
            // is built.
            String trackingId = purplleApplication.referrerPageType;
            String sessionId = purplleApplication.referrerPageTypeValue;
            AnalyticsEvent.FeatureClickEvent event = AnalyticsEventMappersKt.toThumbnailItemEvent(it, eventData, itemPosition, intValue, trackingId, sessionId);
            onEventTracked.invoke(event);
        }
        // Tracking has already run by this point, so the event is reported before navigation
        // starts.
        String deepLink = (it != null) ? it.getDeepLink() : null;
        onDeepLink.invoke(deepLink);
        return Unit.INSTANCE;
    }
}
