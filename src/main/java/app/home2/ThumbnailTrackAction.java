/*
 * Tracks and opens a thumbnail in one step, but only when the item is present. The event is built
 * from the stored event data, widget position, tap index and the application's current referrer
 * values, and then the item's deep link goes to onDeepLink. A null item does nothing at all.
 */
package app.home2;

import analytics.AnalyticsEventMappersKt;

import com.zalvilix.purplle.data.model.EventData;
import com.zalvilix.purplle.domain.models.ThumbnailItemUi;
import com.zalvilix.purpllebase.PurplleApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThumbnailTrackAction implements Function2<Object, Object, Unit> {
    public final Function1 onTrack;
    public final EventData eventData;
    public final int position;
    public final Function1 onDeepLink;

    /**
     * The callbacks come in the order onTrack, then onDeepLink, which is the reverse of the
     * thumbnail deep-link handlers. Swapping the arguments would still compile.
     */
    public ThumbnailTrackAction(int position, EventData eventData, Function1 onTrack, Function1 onDeepLink) {
        this.onTrack = onTrack;
        this.eventData = eventData;
        this.position = position;
        this.onDeepLink = onDeepLink;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Object itemObj, Object indexObj) {
        ThumbnailItemUi thumbnailItemUi = (ThumbnailItemUi) itemObj;
        int intValue = ((Number) indexObj).intValue();
        if (thumbnailItemUi != null) {
            Function1 function1 = this.onTrack;
            PurplleApplication purplleApplication = PurplleApplication.instance;
            function1.invoke(AnalyticsEventMappersKt.toThumbnailItemEvent(thumbnailItemUi, this.eventData, this.position, intValue, purplleApplication.referrerPageType, purplleApplication.referrerPageTypeValue));
            // Navigation sits inside the null check, so a null item neither tracks nor calls
            // onDeepLink. The deep-link handlers, by contrast, still send null.
            this.onDeepLink.invoke(thumbnailItemUi.getDeepLink());
        }
        return Unit.INSTANCE;
    }
}
