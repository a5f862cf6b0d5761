/*
 * Click callback for a cover widget item. When an item is given, it builds a cover-item analytics
 * event from the item, the page event data, the widget position and the application singleton's
 * current referrer page type and value, and hands it to onEvent. It then forwards the item's deep
 * link; the second argument is never read.
 */
package brividex;

import com.zalvilix.purplle.data.model.EventData;
import com.zalvilix.purplle.domain.models.CoverWidgetView;
import com.zalvilix.purpllebase.PurplleApplication;

import analytics.AnalyticsEvent;
import analytics.AnalyticsEventMappersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CoverClickHandler implements Function2 {
	public final EventData eventData;
	public final Function1<? super String, Unit> onDeepLink;
	public final Function1<? super AnalyticsEvent, Unit> onEvent;
	public final int position;

	/**
	 * The parameter order is position, event data, deep-link callback, event callback, which
	 * differs from the field order, so callers must match it.
	 */
	public CoverClickHandler(int i, EventData eventData, Function1<? super String, Unit> function1, Function1<? super AnalyticsEvent, Unit> function12) {
		this.eventData = eventData;
		this.position = i;
		this.onDeepLink = function1;
		this.onEvent = function12;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		CoverWidgetView item = (CoverWidgetView) obj;
		// A null item skips analytics but still reaches onDeepLink below, with null as the link.
		if (item != null) {
			PurplleApplication application = PurplleApplication.instance;
			this.onEvent.invoke(AnalyticsEventMappersKt.toCoverItemEvent(item, this.eventData, this.position, application.referrerPageType, application.referrerPageTypeValue));
		}
		this.onDeepLink.invoke(item != null ? item.getDeepLink() : null);
		return Unit.INSTANCE;
	}
}
