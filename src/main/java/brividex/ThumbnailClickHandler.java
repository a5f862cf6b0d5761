/*
 * Click handler for thumbnails inside one widget. Given the tapped item and its index, it builds a
 * feature click analytics event from the item, the widget's event data and position, and the
 * referrer page stored on the application, and passes that event to onItemSelected. It then
 * forwards the item's deep link to onDeepLink.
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

public final class ThumbnailClickHandler implements Function2 {
    public final Function1 onDeepLink;
    public final Function1 onItemSelected;
    public final EventData eventData;
    public final int position;

    /**
     * Argument order differs from field order: position, eventData, then the deep-link callback
     * before the item callback.
     */
    public ThumbnailClickHandler(int position, EventData eventData, Function1 onDeepLink, Function1 onItemSelected) {
        this.onDeepLink = onDeepLink;
        this.onItemSelected = onItemSelected;
        this.eventData = eventData;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ThumbnailItemUi thumbnail = (ThumbnailItemUi) obj;
        int thumbnailItemPosition = (Integer) obj2;

        // A null item sends no analytics event, yet onDeepLink below still runs, receiving null.
        if (thumbnail != null) {
            PurplleApplication application = PurplleApplication.instance;
            String pageName = application.referrerPageType;
            String pageType = application.referrerPageTypeValue;
            // The event carries both indexes, the widget position and the item's own index, plus
            // the page it was tapped on (its referrer type and value).
            AnalyticsEvent.FeatureClickEvent featureClickEvent =
                    AnalyticsEventMappersKt.toThumbnailItemEvent(thumbnail, eventData, position, thumbnailItemPosition, pageName, pageType);
            // Runs before navigation, so the event is handed off before the deep link is followed.
            onItemSelected.invoke(featureClickEvent);
        }

        onDeepLink.invoke(thumbnail != null ? thumbnail.getDeepLink() : null);
        return Unit.INSTANCE;
    }
}
