/*
 * Thumbnail click callback that logs a thumbnail-item event when an item is present and always
 * forwards a deep link, using null when the item is missing.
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

public final class ThumbnailTrackingHandler implements Function2 {
	public final EventData eventData;
	public final Function1<? super String, Unit> onDeepLink;
	public final Function1<? super AnalyticsEvent, Unit> onEvent;
	public final int position;

	/**
	 * The parameters come in the order position, event data, deep-link callback, event callback,
	 * unlike ThumbnailClickHandler3, whose order is event before deep link.
	 */
	public ThumbnailTrackingHandler(int i, EventData eventData, Function1<? super String, Unit> function1, Function1<? super AnalyticsEvent, Unit> function12) {
		this.onDeepLink = function1;
		this.onEvent = function12;
		this.eventData = eventData;
		this.position = i;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		ThumbnailItemUi item = (ThumbnailItemUi) obj;
		int itemIndex = (Integer) obj2;
		// Only the analytics step is guarded; the deep-link call below runs for null items too.
		if (item != null) {
			PurplleApplication application = PurplleApplication.instance;
			this.onEvent.invoke(AnalyticsEventMappersKt.toThumbnailItemEvent(item, this.eventData, this.position, itemIndex, application.referrerPageType, application.referrerPageTypeValue));
		}
		// Example: a null item with index 3 sends no event but calls onDeepLink(null).
		this.onDeepLink.invoke(item != null ? item.getDeepLink() : null);
		return Unit.INSTANCE;
	}
}
