/*
 * Same contract as ThumbnailDeepLinkAction: a present thumbnail is tracked with the stored event
 * data, widget position, tap index and current referrer values from the application singleton. The
 * deep link, or null for a null item, is always passed to onDeepLink afterwards.
 */
package app.home2;

import analytics.AnalyticsEventMappersKt;

import com.zalvilix.purplle.data.model.EventData;
import com.zalvilix.purplle.domain.models.ThumbnailItemUi;
import com.zalvilix.purpllebase.PurplleApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThumbnailDeepLinkHandler implements Function2<Object, Object, Unit> {
    public final Function1 onDeepLink;
    public final Function1 onTrack;
    public final EventData eventData;
    public final int position;

    public ThumbnailDeepLinkHandler(int position, EventData eventData, Function1 onDeepLink, Function1 onTrack) {
        this.onDeepLink = onDeepLink;
        this.onTrack = onTrack;
        this.eventData = eventData;
        this.position = position;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Object itemObj, Object indexObj) {
        ThumbnailItemUi thumbnailItemUi = (ThumbnailItemUi) itemObj;
        // The index must be a non-null Number. It goes into the event alongside the fixed widget
        // position.
        int intValue = ((Number) indexObj).intValue();
        if (thumbnailItemUi != null) {
            PurplleApplication purplleApplication = PurplleApplication.instance;
            this.onTrack.invoke(AnalyticsEventMappersKt.toThumbnailItemEvent(thumbnailItemUi, this.eventData, this.position, intValue, purplleApplication.referrerPageType, purplleApplication.referrerPageTypeValue));
        }
        // Navigation runs after tracking and is not skipped for a null item.
        this.onDeepLink.invoke(thumbnailItemUi != null ? thumbnailItemUi.getDeepLink() : null);
        return Unit.INSTANCE;
    }
}
