/*
 * Logs a click interaction event built from string resources and the page's event data, then
 * passes the received string unchanged to onSearch. The event's destination field depends on
 * whether the stored elite status equals 1, so the same tap is reported with different text
 * depending on that preference.
 */
package app.home2;

import android.content.Context;

import analytics.AnalyticsEvent;

import app.helpers.ViewExtensionsKt;

import app.prefs.AppPreferences;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.data.model.EventData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Elite icon click handler: it logs an interaction event, then opens the given deep link.
 */
public final class SearchLocationAction implements Function1<String, Unit> {
    public final Function1 onEvent;
    public final Context context;
    public final EventData eventData;
    public final Function1 onSearch;

    public SearchLocationAction(Context context, EventData eventData, Function1 onEvent, Function1 onSearch) {
        this.onEvent = onEvent;
        this.context = context;
        this.eventData = eventData;
        this.onSearch = onSearch;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(String query) {
        Context context = this.context;
        String stringRes = ViewExtensionsKt.getStringRes(context, R.string.elite_hp);
        String stringRes2 = ViewExtensionsKt.getStringRes(context, R.string.default_str);
        EventData eventData = this.eventData;
        // Unlike the location handlers, missing event data leaves page type, page type value and
        // title null instead of falling back to a default.
        String pageType = eventData != null ? eventData.getPageType() : null;
        String pageTypeValue = eventData != null ? eventData.getPageTypeValue() : null;
        // A status of exactly 1 selects elite_untranslatable. Any other value, such as 0, selects
        // join_elite_untrans.
        String stringRes3 = AppPreferences.getEliteStatus(context) == 1 ? ViewExtensionsKt.getStringRes(context, R.string.elite_untranslatable) : ViewExtensionsKt.getStringRes(context, R.string.join_elite_untrans);
        String stringRes4 = ViewExtensionsKt.getStringRes(context, R.string.default_str);
        String stringRes5 = ViewExtensionsKt.getStringRes(context, R.string.default_str);
        String pageTitle = eventData != null ? eventData.getPageTitle() : null;
        this.onEvent.invoke(new AnalyticsEvent.InteractionEvent(pageType, pageTypeValue, pageTitle, stringRes2, "click", stringRes, stringRes3, stringRes4, stringRes5, "page"));
        // The event is sent before onSearch runs, so tracking is recorded even if onSearch
        // navigates away.
        this.onSearch.invoke(query);
        return Unit.INSTANCE;
    }
}
