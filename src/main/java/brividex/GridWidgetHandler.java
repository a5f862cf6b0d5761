/*
 * Impression callback for grid cells: for each non-null item and its index it builds a grid page
 * event from the item, event data, widget position, widget and index, and reports it through
 * onResult.
 */
package brividex;

import com.zalvilix.purplle.data.model.EventData;
import com.zalvilix.purplle.domain.models.GridItemUi;
import com.zalvilix.purplle.domain.models.WidgetView;

import analytics.AnalyticsEvent;
import analytics.AnalyticsEventMappersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GridWidgetHandler implements Function2 {
	public final Function1<? super AnalyticsEvent, Unit> onResult;
	public final EventData eventData;
	public final int position;
	public final WidgetView widget;

	public GridWidgetHandler(Function1<? super AnalyticsEvent, Unit> function1, EventData eventData, int i, WidgetView widgetView) {
		this.onResult = function1;
		this.eventData = eventData;
		this.position = i;
		this.widget = widgetView;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		GridItemUi item = (GridItemUi) obj;
		int itemIndex = (Integer) obj2;
		// Null items produce no impression, so gaps in the grid are not counted.
		if (item != null) {
			// The index goes both into the page-event mapper and into the
			// CoverWidgetItemImpression wrapper, so both carry the same value.
			this.onResult.invoke(new AnalyticsEvent.CoverWidgetItemImpression(AnalyticsEventMappersKt.toGridPageEvent(item, this.eventData, this.position, this.widget, itemIndex), itemIndex));
		}
		return Unit.INSTANCE;
	}
}
