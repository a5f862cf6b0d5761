/*
 * Handles a click on a grid item. When the item is non-null, it builds a feature-click analytics
 * event from the item, the captured event data and position, the item's index, and the
 * application's current referrer page type and value. It hands that event to onModel and then
 * passes the item's deep link to onDeepLink. A null item produces neither call.
 */
package app.home2;

import com.zalvilix.purplle.data.model.EventData;
import com.zalvilix.purplle.domain.models.GridItemUi;
import com.zalvilix.purpllebase.PurplleApplication;

import analytics.AnalyticsEvent;
import analytics.AnalyticsEventMappersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GridItemClickAction implements Function2<GridItemUi, Integer, Unit> {
    public final EventData $eventData;

    public final int $position;

    public final Function1<? super AnalyticsEvent, Unit> $onModel;

    public final Function1<? super String, Unit> $onDeepLink;

    public GridItemClickAction(int position, EventData eventData, Function1<? super AnalyticsEvent, Unit> onModel, Function1<? super String, Unit> onDeepLink) {
        this.$onModel = onModel;
        this.$eventData = eventData;
        this.$position = position;
        this.$onDeepLink = onDeepLink;
    }

    @Override
    public final Unit invoke(GridItemUi model, Integer index) {
        if (model != null) {
            String source = PurplleApplication.instance.referrerPageType;
            String sourceType = PurplleApplication.instance.referrerPageTypeValue;

            // Unboxing the index means a null index throws a NullPointerException here, before
            // either callback runs.
            AnalyticsEvent.FeatureClickEvent event = AnalyticsEventMappersKt.toGridItemEvent(model, $eventData, $position, index.intValue(), source, sourceType);

            this.$onModel.invoke(event);

            this.$onDeepLink.invoke(model.getDeepLink());
        }

        return Unit.INSTANCE;
    }
}
