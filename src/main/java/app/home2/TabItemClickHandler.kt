/*
 * Builds a header-tile feature impression event when a home tab is tapped and hands it to the
 * caller, paired with the tapped tab's action.
 */
package app.home2

import analytics.AnalyticsEvent.FeatureImpressionEvent
import analytics.AnalyticsEvent.HomeTabFeatureImpressionEvent
import com.zalvilix.purplle.data.model.EventData
import ui.model.TabItemUi

class TabItemClickHandler(
    private val onItemClick: (HomeTabFeatureImpressionEvent) -> Unit,
    private val eventData: EventData?,
    private val currentTab: TabItemUi?
) : (TabItemUi, Int) -> Unit {

    override fun invoke(tabItem: TabItemUi, position: Int) {
        val selectedTabAction = tabItem.action
        val previousTabAction = currentTab?.action ?: ""

        // Positions are reported one-based, while the raw index is passed last: tapping the third
        // tab (position 2) gives 3 and "3". The action lists describe the previously selected tab,
        // or hold an empty string when no tab was selected.
        val event = FeatureImpressionEvent(
            arrayListOf("header_tile"),
            arrayListOf(position + 1),
            arrayListOf(previousTabAction),
            (position + 1).toString(),
            "",
            arrayListOf(previousTabAction),
            arrayListOf("header_tile"),
            arrayListOf(previousTabAction),
            eventData?.pageType,
            eventData?.pageTypeValue,
            eventData?.pageTitle,
            "page",
            0,
            false,
            arrayListOf<String>(),
            null,
            position
        )

        onItemClick(HomeTabFeatureImpressionEvent(selectedTabAction, event))
    }
}
