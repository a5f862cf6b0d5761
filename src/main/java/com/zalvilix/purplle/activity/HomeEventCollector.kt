package com.zalvilix.purplle.activity

import home.events.PageEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives the home feed's page events in MainActivity: the page the feed shows becomes the
 * activity's page info; Reset clears it.
 */
class HomeEventCollector(private val activity: MainActivity) : FlowCollector<PageEvent> {
    override suspend fun emit(value: PageEvent) {
        when (value) {
            is PageEvent.SetPageData -> activity.setPageInfo(value.pageType, value.pageTypeValue, value.pageTitle)
            PageEvent.Reset -> activity.setPageInfo(null, null, null)
        }
    }
}
