/*
 * Handles a thumbnail tap by first logging a feature-click analytics event for the item and then
 * opening the item's deep link. It captures the analytics data, an index and two callbacks, and
 * each call brings the tapped item and its position. For a non-null item, the analytics callback
 * always runs before the deep-link callback.
 */
package app.thankyou3;

import com.zalvilix.purplle.data.model.EventData;
import com.zalvilix.purplle.domain.models.ThumbnailItemUi;
import com.zalvilix.purpllebase.PurplleApplication;

import analytics.AnalyticsEvent;
import analytics.AnalyticsEventMappersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThumbnailClickHandler2 implements Function2 {
    public final Function1<? super String, Unit> $onDeeplinkClick;
    public final Function1<? super AnalyticsEvent, Unit> $onAnalyticsEvent;
    public final EventData $eventData;
    public final int $index;

    public ThumbnailClickHandler2(int n, EventData eventData, Function1<? super String, Unit> function1, Function1<? super AnalyticsEvent, Unit> function12) {
        this.$onDeeplinkClick = function1;
        this.$onAnalyticsEvent = function12;
        this.$eventData = eventData;
        this.$index = n;
    }

    public final void invoke(ThumbnailItemUi thumbnailItemUi, int n) {
        // A null item sends no analytics event, since there is nothing to map, but the deep-link
        // callback still runs, with null.
        if (thumbnailItemUi != null) {
            // The captured $index and the per-click position n both go to the mapper. Referrer page
            // type and value are read from the application at click time.
            AnalyticsEvent.FeatureClickEvent featureClickEvent = AnalyticsEventMappersKt.toThumbnailItemEvent(thumbnailItemUi, this.$eventData, this.$index, n, PurplleApplication.instance.referrerPageType, PurplleApplication.instance.referrerPageTypeValue);
            this.$onAnalyticsEvent.invoke(featureClickEvent);
        }
        String string = thumbnailItemUi != null ? thumbnailItemUi.getDeepLink() : null;
        this.$onDeeplinkClick.invoke(string);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The untyped entry casts the first argument to ThumbnailItemUi and unboxes the second to
        // an int before delegating, then returns Unit.
        this.invoke((ThumbnailItemUi)object, ((Integer)object2).intValue());
        return Unit.INSTANCE;
    }
}
