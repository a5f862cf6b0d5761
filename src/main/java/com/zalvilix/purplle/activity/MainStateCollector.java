/*
 * Applies page events from a flow to the main activity. A reset event reinitializes the home view
 * model and then sends location attributes. A set-page-data event passes its page type, page type
 * value and title to the activity. Other event types are ignored.
 */
package com.zalvilix.purplle.activity;

import home.events.PageEvent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MainStateCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final MainActivity activity;

    public MainStateCollector(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object emit(Object t, Continuation continuation) {
        // Every emitted value is cast to PageEvent, so a value of any other type throws
        // ClassCastException.
        PageEvent pageEvent = (PageEvent) t;
        if (pageEvent instanceof PageEvent.Reset) {
            this.activity.initHomeViewModel();
            this.activity.sendLocationAttributes();
        } else if (pageEvent instanceof PageEvent.SetPageData) {
            MainActivity mainActivity = this.activity;
            PageEvent.SetPageData setPageData = (PageEvent.SetPageData) pageEvent;
            mainActivity.setPageInfo(setPageData.getPageType(), setPageData.getPageTypeValue(), setPageData.getPageTitle());
        }
        // Returns Unit at once, without suspending.
        return Unit.INSTANCE;
    }
}
