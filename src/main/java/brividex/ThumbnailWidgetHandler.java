/*
 * Impression callback for thumbnail items: for a non-null item it builds a thumbnail page event
 * from the item, event data, widget position, widget and index, wraps it as a
 * CoverWidgetItemImpression, and reports it through onResult.
 */
package brividex;

import com.zalvilix.purplle.data.model.EventData;
import com.zalvilix.purplle.domain.models.ThumbnailItemUi;
import com.zalvilix.purplle.domain.models.WidgetView;

import analytics.AnalyticsEvent;
import analytics.AnalyticsEventMappersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThumbnailWidgetHandler implements Function2 {
	public final Function1<? super AnalyticsEvent, Unit> onResult;
	public final EventData eventData;
	public final int position;
	public final WidgetView widget;

	public ThumbnailWidgetHandler(Function1<? super AnalyticsEvent, Unit> function1, EventData eventData, int i, WidgetView widgetView) {
		this.onResult = function1;
		this.eventData = eventData;
		this.position = i;
		this.widget = widgetView;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		ThumbnailItemUi item = (ThumbnailItemUi) obj;
		int itemIndex = (Integer) obj2;
		// Null items produce no impression and no callback.
		if (item != null) {
			// The item index is used twice, inside the page event and on the impression wrapper.
			this.onResult.invoke(new AnalyticsEvent.CoverWidgetItemImpression(AnalyticsEventMappersKt.toThumbnailPageEvent(item, this.eventData, this.position, this.widget, itemIndex), itemIndex));
		}
		return Unit.INSTANCE;
	}
}
