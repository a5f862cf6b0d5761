package app.home2

import analytics.AnalyticsEvent
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.common.PaddingLayout
import app.home.components.SearchBar
import app.home.components.SwipeableTabs
import com.zalvilix.purplle.data.model.EventData
import home.state.HomeIntent
import home.state.HomeUiState
import kotlinx.coroutines.CoroutineScope
import theme.dimension
import ui.model.TabItemUi

/**
 * Content of the home screen scaffold: the widget list drawn up under the top and bottom bars,
 * then the search bar and the tabs, or a spacer when there are no tabs.
 */
@Composable
fun HomeScreenContent2(
    topAppBarHeight: Dp,
    bottomNavigationHeight: Dp,
    scrollBehavior: TopAppBarScrollBehavior,
    listState: LazyListState,
    recoConfig: HomeUiState,
    itemSpacing: Dp,
    onAnalyticsEvent: (AnalyticsEvent) -> Unit,
    onItemClick: (HomeIntent?) -> Unit,
    onNavigate: (String) -> Unit,
    onHandleEvent: (String) -> Unit,
    contentId: MutableState<Color>,
    title: String,
    activityResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    webView: String?,
    tabList: List<TabItemUi>,
    mainScope: TabItemUi?,
    actionScope: CoroutineScope,
    eventData: EventData?,
    paddingValues: PaddingValues,
) {
    // The negative top offset pulls the list up by both bar heights so items scroll under the
    // bars, e.g. 56.dp and 64.dp give -120.dp.
    PaddingLayout(
        modifier = Modifier,
        top = -(topAppBarHeight + bottomNavigationHeight),
        bottom = 0.dp,
        left = 0.dp,
        right = 0.dp
    ) {
        // The list still gets the scaffold padding so its first and last items can clear the bars
        // despite the offset above.
        HomeLazyColumnContent(
            scrollBehavior, listState, paddingValues, recoConfig, itemSpacing, onAnalyticsEvent,
            onItemClick, onNavigate, onHandleEvent
        )

    }

    // Declared after the list, so the search bar and tabs draw on top of it; the top padding keeps
    // them below the scaffold's top inset, and reading contentId.value recomposes on a background
    // change.
    Column(
        modifier = Modifier
            .padding(top = paddingValues.calculateTopPadding())
            .background(contentId.value),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val dimension = MaterialTheme.dimension
        SearchBar(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimension.horizontalPadding,
                    end = dimension.horizontalPadding,
                    bottom = dimension.bottomPadding,
                    top = 0.dp
                ),
            onSearchClick = SearchOpenAction(onNavigate),
            onVoiceClick = SearchBarLaunchAction(title, activityResultLauncher, onItemClick, webView)
        )

        // Without tabs, a fixed spacer keeps the gap under the search bar so the list area lines
        // up the same way.
        if (tabList.isNotEmpty()) {
            // Tabs go through two handlers: a tap turns the tab into a home intent and resets the
            // scroll, a tab coming into view sends its impression.
            SwipeableTabs(
                modifier = Modifier.fillMaxWidth(),
                tabs = tabList,
                onTabSelected = TabSelectionHandler(mainScope, onItemClick, actionScope, scrollBehavior, listState),
                onTabChanged = TabItemClickHandler(onAnalyticsEvent, eventData, mainScope),
                selectedIndex = recoConfig.selectedTabIndex
            )
        } else {
            Spacer(modifier = Modifier.height(dimension.spacerHeight))
        }
    }


}
