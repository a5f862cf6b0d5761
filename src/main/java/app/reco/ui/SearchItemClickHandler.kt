/*
 * Handles a tap on a recent search entry. It reports a click event built from fixed labels and the
 * entry's ids and text, then passes the entry's deep link to onSelect.
 */
package app.reco.ui

import analytics.AnalyticsEvent
import app.data.local.SearchHistoryEntity

class SearchItemClickHandler(
    private val onEvent: (AnalyticsEvent.RecentSearchClickEvent) -> Unit,
    private val onSelect: (String) -> Unit,
) : (SearchHistoryEntity, Int) -> Unit {
    override fun invoke(item: SearchHistoryEntity, index: Int) {
        onEvent(
            AnalyticsEvent.RecentSearchClickEvent(
                pageType = "search_screen",
                xID = item.xId,
                selectedSearchType = "history",
                intent = "select",
                searchPlace = "search",
                selectedSearchTypeText = item.suggestionText,
                selectedSearchId = item.searchId
            )
        )
        // Called after the event, so the click is reported before selection changes the screen.
        onSelect(item.deepLink)
    }
}
