/*
 * Reports an impression for one grid item. The item and its index arrive as untyped arguments and
 * are mapped by toGridPageEvent with the stored event data, widget position and widget. The result
 * is wrapped in a CoverWidgetItemImpression carrying the same index and sent to onTrack. A null
 * item produces no event at all.
 */
package app.home2;

import analytics.AnalyticsEvent;
import analytics.AnalyticsEventMappersKt;

import com.zalvilix.purplle.data.model.EventData;
import com.zalvilix.purplle.domain.models.GridItemUi;
import com.zalvilix.purplle.domain.models.WidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GridItemTrackAction implements Function2<Object, Object, Unit> {
    public final Function1 onTrack;
    public final EventData eventData;
    public final int position;
    public final WidgetView widget;

    public GridItemTrackAction(Function1 onTrack, EventData eventData, int position, WidgetView widget) {
        this.onTrack = onTrack;
        this.eventData = eventData;
        this.position = position;
        this.widget = widget;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Object itemObj, Object indexObj) {
        GridItemUi gridItemUi = (GridItemUi) itemObj;
        // The index must be a non-null Number. For example, an index of 3 is used both inside the
        // mapped page event and as the impression's own index.
        int intValue = ((Number) indexObj).intValue();
        if (gridItemUi != null) {
            this.onTrack.invoke(new AnalyticsEvent.CoverWidgetItemImpression(AnalyticsEventMappersKt.toGridPageEvent(gridItemUi, this.eventData, this.position, this.widget, intValue), intValue));
        }
        return Unit.INSTANCE;
    }
}
