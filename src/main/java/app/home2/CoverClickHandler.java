/*
 * Handles a tap on a cover widget item. When the item is present, it builds a cover-item analytics
 * event and sends it to onTrack; it then hands the item's deep link to onDeepLink. The referrer
 * page type and value come from the application singleton at the moment of the tap, so they
 * reflect whatever referrer was stored most recently.
 */
package app.home2;

import analytics.AnalyticsEventMappersKt;

import com.zalvilix.purplle.data.model.EventData;
import com.zalvilix.purplle.domain.models.CoverWidgetView;
import com.zalvilix.purpllebase.PurplleApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CoverClickHandler implements Function2<Object, Object, Unit> {
    public final EventData eventData;
    public final int position;
    public final Function1 onDeepLink;
    public final Function1 onTrack;

    public CoverClickHandler(int position, EventData eventData, Function1 onDeepLink, Function1 onTrack) {
        this.eventData = eventData;
        this.position = position;
        this.onDeepLink = onDeepLink;
        this.onTrack = onTrack;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Object itemObj, Object indexObj) {
        CoverWidgetView coverWidgetView = (CoverWidgetView) itemObj;
        ((Number) indexObj).intValue();
        if (coverWidgetView != null) {
            PurplleApplication purplleApplication = PurplleApplication.instance;
            // The event combines the item, the stored event data, the widget position fixed at
            // construction and the two referrer values, in that order.
            this.onTrack.invoke(AnalyticsEventMappersKt.toCoverItemEvent(coverWidgetView, this.eventData, this.position, purplleApplication.referrerPageType, purplleApplication.referrerPageTypeValue));
        }
        // This runs even when the item is null, and then onDeepLink receives null. Tracking comes
        // first, so the event is sent before any navigation starts.
        this.onDeepLink.invoke(coverWidgetView != null ? coverWidgetView.getDeepLink() : null);
        return Unit.INSTANCE;
    }
}
