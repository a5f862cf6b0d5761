package app.reco.ui

import analytics.AnalyticsEvent
import app.data.local.SearchHistoryEntity

class SearchItemClickHandler(
    private val onEvent: (AnalyticsEvent.RecentSearchClickEvent) -> Unit,
    private val onSelect: (String) -> Unit,
) : (SearchHistoryEntity, Int) -> Unit {
    override fun invoke(item: SearchHistoryEntity, index: Int) {
        // The click event goes out before onSelect opens the deep link, so analytics are recorded
        // ahead of navigation.
        onEvent(
            AnalyticsEvent.RecentSearchClickEvent(
                screen = "search_screen",
                sourceVal = item.xId,
                xType = "history",
                xAction = "select",
                xTag = "search",
                xVal = item.suggestionText,
                searchId = item.searchId
            )
        )
        onSelect(item.deepLink)
    }
}
