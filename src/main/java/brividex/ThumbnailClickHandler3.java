/*
 * Click callback for a thumbnail item that, for a non-null item, logs a thumbnail-item event with
 * the widget position, item index and current referrer page data, and then forwards the item's
 * deep link.
 */
package brividex;

import com.zalvilix.purplle.data.model.EventData;
import com.zalvilix.purplle.domain.models.ThumbnailItemUi;
import com.zalvilix.purpllebase.PurplleApplication;

import analytics.AnalyticsEvent;
import analytics.AnalyticsEventMappersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThumbnailClickHandler3 implements Function2 {
	public final EventData eventData;
	public final Function1<? super String, Unit> onDeepLink;
	public final Function1<? super AnalyticsEvent, Unit> onEvent;
	public final int position;

	public ThumbnailClickHandler3(int position, EventData eventData, Function1<? super AnalyticsEvent, Unit> onEvent, Function1<? super String, Unit> onDeepLink) {
		this.onEvent = onEvent;
		this.eventData = eventData;
		this.position = position;
		this.onDeepLink = onDeepLink;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		ThumbnailItemUi item = (ThumbnailItemUi) obj;
		int itemIndex = (Integer) obj2;
		// A null item sends nothing and does not navigate.
		if (item != null) {
			PurplleApplication application = PurplleApplication.instance;
			// The referrer values are read from the application singleton at click time, not when
			// the handler is built.
			this.onEvent.invoke(AnalyticsEventMappersKt.toThumbnailItemEvent(item, this.eventData, this.position, itemIndex, application.referrerPageType, application.referrerPageTypeValue));
			// Navigation follows the event, so analytics is sent even if the deep link handler
			// throws.
			this.onDeepLink.invoke(item.getDeepLink());
		}
		return Unit.INSTANCE;
	}
}
