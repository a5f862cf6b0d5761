/*
 * On a thumbnail tap, tracks the item when present, then forwards the item's deep link to
 * onDeepLink. The tracking event is built from the stored event data, widget position, the item's
 * index and the application's current referrer page type and value. A null item skips tracking and
 * navigates with a null link.
 */
package app.home2;

import analytics.AnalyticsEventMappersKt;

import com.zalvilix.purplle.data.model.EventData;
import com.zalvilix.purplle.domain.models.ThumbnailItemUi;
import com.zalvilix.purpllebase.PurplleApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThumbnailDeepLinkAction implements Function2<Object, Object, Unit> {
    public final Function1 onDeepLink;
    public final Function1 onTrack;
    public final EventData eventData;
    public final int position;

    public ThumbnailDeepLinkAction(int position, EventData eventData, Function1 onDeepLink, Function1 onTrack) {
        this.onDeepLink = onDeepLink;
        this.onTrack = onTrack;
        this.eventData = eventData;
        this.position = position;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Object itemObj, Object indexObj) {
        ThumbnailItemUi thumbnailItemUi = (ThumbnailItemUi) itemObj;
        // Position is the widget's slot given at construction, while this index comes with each
        // tap. For example, a widget at position 5 tapped with index 2 reports both 5 and 2 in the
        // event.
        int intValue = ((Number) indexObj).intValue();
        if (thumbnailItemUi != null) {
            Function1 function1 = this.onTrack;
            PurplleApplication purplleApplication = PurplleApplication.instance;
            function1.invoke(AnalyticsEventMappersKt.toThumbnailItemEvent(thumbnailItemUi, this.eventData, this.position, intValue, purplleApplication.referrerPageType, purplleApplication.referrerPageTypeValue));
        }
        // This is called whether or not tracking ran.
        this.onDeepLink.invoke(thumbnailItemUi != null ? thumbnailItemUi.getDeepLink() : null);
        return Unit.INSTANCE;
    }
}
