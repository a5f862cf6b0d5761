/*
 * Handles a tap on a thumbnail, given the item and its index. A non-null item first becomes a
 * FeatureClickEvent sent to onEventTracked, and then onDeepLink runs in every case. A null item
 * skips tracking and passes null as the deep link, so onDeepLink must accept null.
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

public final class ThumbnailClickHandler implements Function2 {
    public final Function1 onDeepLink;
    public final Function1 onEventTracked;
    public final EventData eventData;
    /**
     * Captured position of the containing row, given to the event mapper next to the per-call
     * index.
     */
    public final int position;

    public ThumbnailClickHandler(int position, EventData eventData, Function1 onDeepLink, Function1 onEventTracked) {
        this.onDeepLink = onDeepLink;
        this.onEventTracked = onEventTracked;
        this.eventData = eventData;
        this.position = position;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ThumbnailItemUi it = (ThumbnailItemUi) o;
        // Unboxing here throws NullPointerException on a null index, before either callback runs.
        int intValue = (Integer) o1;
        if (it != null) {
            int itemPosition = this.position;
            EventData eventData = this.eventData;
            PurplleApplication purplleApplication = PurplleApplication.instance;
            // Referrer page type and its value are read from the application singleton at tap
            // time, so they are whatever was stored last.
            String trackingId = purplleApplication.referrerPageType;
            String sessionId = purplleApplication.referrerPageTypeValue;

            AnalyticsEvent.FeatureClickEvent event = AnalyticsEventMappersKt.toThumbnailItemEvent(it, eventData, itemPosition, intValue, trackingId, sessionId);
            this.onEventTracked.invoke(event);
        }
        String deepLink = (it != null) ? it.getDeepLink() : null;
        this.onDeepLink.invoke(deepLink);
        return Unit.INSTANCE;
    }
}
