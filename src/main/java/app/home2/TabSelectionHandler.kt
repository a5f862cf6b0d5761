/*
 * Switches home tabs on tap by sending a TabChanged intent, then launching TopAppBarResetEffect in
 * the given scope without waiting for it.
 */
package app.home2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.TopAppBarScrollBehavior
import home.state.HomeIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.model.TabItemUi

class TabSelectionHandler(
    private val selectedTab: TabItemUi?,
    private val onTabSelected: (data: HomeIntent) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val listState: LazyListState
) : (TabItemUi?, Int) -> Unit {
    override fun invoke(tabItem: TabItemUi?, position: Int) {
        // Tabs are compared with ==, so tapping the already selected tab, or null while nothing is
        // selected, sends no intent and starts no reset.
        if (selectedTab == tabItem) return
        onTabSelected.invoke(HomeIntent.TabChanged(tabItem, position))
        coroutineScope.launch { TopAppBarResetEffect(scrollBehavior, listState) }
    }
}
