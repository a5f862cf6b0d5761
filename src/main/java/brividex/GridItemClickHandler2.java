/*
 * Click callback for one grid cell that, for a non-null item, logs a grid-item event carrying the
 * widget position, the cell index and the current referrer page type and value, then forwards the
 * item's deep link.
 */
package brividex;

import com.zalvilix.purplle.data.model.EventData;
import com.zalvilix.purplle.domain.models.GridItemUi;
import com.zalvilix.purpllebase.PurplleApplication;

import analytics.AnalyticsEvent;
import analytics.AnalyticsEventMappersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GridItemClickHandler2 implements Function2 {
	public final EventData eventData;
	public final Function1<? super String, Unit> onDeepLink;
	public final Function1<? super AnalyticsEvent, Unit> onEvent;
	public final int position;

	public GridItemClickHandler2(int position, EventData eventData, Function1<? super AnalyticsEvent, Unit> onEvent, Function1<? super String, Unit> onDeepLink) {
		this.onEvent = onEvent;
		this.eventData = eventData;
		this.position = position;
		this.onDeepLink = onDeepLink;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		GridItemUi item = (GridItemUi) obj;
		int itemIndex = (Integer) obj2;
		// A null item does nothing: no event and no navigation, unlike the cover handler, which
		// still forwards a null link.
		if (item != null) {
			PurplleApplication application = PurplleApplication.instance;
			// The event is sent before the deep link is forwarded, and both use the same item.
			this.onEvent.invoke(AnalyticsEventMappersKt.toGridItemEvent(item, this.eventData, this.position, itemIndex, application.referrerPageType, application.referrerPageTypeValue));
			this.onDeepLink.invoke(item.getDeepLink());
		}
		return Unit.INSTANCE;
	}
}
