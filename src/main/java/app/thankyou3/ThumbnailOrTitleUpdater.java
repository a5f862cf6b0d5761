/*
 * Two-mode callback chosen by constructor. The constructor starting with an int builds a thumbnail
 * click handler that sends an analytics event and navigates to the item's deep link. The one
 * starting with a Modifier builds a restart callback for TitleSubtitleLoadingWidget. Both modes
 * share three fields whose meaning depends on the mode, so invoke casts them according to the mode
 * each constructor sets.
 */
package app.thankyou3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import analytics.AnalyticsEventMappersKt;

import app.loading.TitleSubtitleLoadingWidgetKt;

import com.zalvilix.purplle.data.model.EventData;
import com.zalvilix.purplle.domain.models.ThumbnailItemUi;
import com.zalvilix.purplle.domain.models.TitleSubtitleWidgetView;
import com.zalvilix.purpllebase.PurplleApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThumbnailOrTitleUpdater implements Function2 {
    // 0: thumbnail click handler, 1: title/subtitle widget recomposition
    public final int mode;
    public final Function1 $onNavigate;
    /**
     * Holds the event callback (a Function1) in mode 0 and a Modifier in mode 1. The next field
     * holds EventData in mode 0 and the widget view in mode 1.
     */
    public final Object $modifierOrOnEvent;
    public final Object $widgetOrEventData;
    /**
     * In mode 0 this is the leading int of the first constructor, forwarded to
     * createThumbnailClickEvent alongside the index. In mode 1 it is the change flags.
     */
    public final int $$changed;

    public ThumbnailOrTitleUpdater(int i, EventData eventData, Function1 function1, Function1 function12) {
        this.mode = 0;
        this.$onNavigate = function1;
        this.$modifierOrOnEvent = function12;
        this.$widgetOrEventData = eventData;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Function1 onEvent = (Function1) this.$modifierOrOnEvent;
                EventData eventData = (EventData) this.$widgetOrEventData;
                ThumbnailItemUi thumbnailItem = (ThumbnailItemUi) obj;
                // The index is unboxed, so a null second argument throws.
                int index = (Integer) obj2;
                // A null item sends no analytics event, but the navigation below still runs and
                // receives a null deep link.
                if (thumbnailItem != null) {
                    PurplleApplication purplleApplication = PurplleApplication.instance;
                    // Session and user ids are read from the application singleton at click time,
                    // not when the handler was built.
                    String sessionId = purplleApplication.sessionId;
                    String userId = purplleApplication.userId;
                    onEvent.invoke(AnalyticsEventMappersKt.createThumbnailClickEvent(thumbnailItem, eventData, this.$$changed, index, sessionId, userId));
                }
                String deepLink = thumbnailItem != null ? thumbnailItem.getDeepLink() : null;
                this.$onNavigate.invoke(deepLink);
                return Unit.INSTANCE;
            }
            default: {
                Modifier modifier = (Modifier) this.$modifierOrOnEvent;
                TitleSubtitleWidgetView titleSubtitleWidgetView = (TitleSubtitleWidgetView) this.$widgetOrEventData;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                TitleSubtitleLoadingWidgetKt.TitleSubtitleLoadingWidget(modifier, titleSubtitleWidgetView, this.$onNavigate, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    public ThumbnailOrTitleUpdater(Modifier modifier, TitleSubtitleWidgetView titleSubtitleWidgetView, Function1 function1, int i) {
        this.mode = 1;
        this.$modifierOrOnEvent = modifier;
        this.$widgetOrEventData = titleSubtitleWidgetView;
        this.$onNavigate = function1;
        this.$$changed = i;
    }
}
