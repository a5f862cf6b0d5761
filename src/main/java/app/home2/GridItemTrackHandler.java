/*
 * Reports an impression for one thumbnail item. The item is mapped with toThumbnailPageEvent using
 * the stored event data, widget position, widget and the supplied index. The result is wrapped in
 * a CoverWidgetItemImpression with the same index and passed to onTrack. A null item sends
 * nothing.
 */
package app.home2;

import analytics.AnalyticsEvent;
import analytics.AnalyticsEventMappersKt;

import com.zalvilix.purplle.data.model.EventData;
import com.zalvilix.purplle.domain.models.ThumbnailItemUi;
import com.zalvilix.purplle.domain.models.WidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GridItemTrackHandler implements Function2<Object, Object, Unit> {
    public final Function1 onTrack;
    public final EventData eventData;
    public final int position;
    public final WidgetView widget;

    public GridItemTrackHandler(Function1 onTrack, EventData eventData, int position, WidgetView widget) {
        this.onTrack = onTrack;
        this.eventData = eventData;
        this.position = position;
        this.widget = widget;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Object itemObj, Object indexObj) {
        ThumbnailItemUi thumbnailItemUi = (ThumbnailItemUi) itemObj;
        // The index must be a non-null Number, or the cast and unboxing throw before any tracking
        // happens.
        int intValue = ((Number) indexObj).intValue();
        if (thumbnailItemUi != null) {
            this.onTrack.invoke(new AnalyticsEvent.CoverWidgetItemImpression(AnalyticsEventMappersKt.toThumbnailPageEvent(thumbnailItemUi, this.eventData, this.position, this.widget, intValue), intValue));
        }
        return Unit.INSTANCE;
    }
}
