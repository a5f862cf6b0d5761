/*
 * Lays out a horizontally scrollable tab row with SubcomposeLayout. Measuring and placement are
 * handed to a policy built by scrollableTabRowMeasurePolicy from the paddings, the tab and
 * indicator content, the selected index and a holder of the scroll state and coroutine scope.
 */
package app.home.components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.SubcomposeLayout

class ScrollableTabRowContent2(
    private val startPadding: Float,
    private val endPadding: Float,
    private val tabsContent: @Composable() () -> Unit,
    private val indicator: @Composable() () -> Unit,
    private val tabItem: Tabs,
    private val selectedIndex: Int
) {
    @Composable
    operator fun invoke() {
        // Scrolling starts at offset 0. The same state drives both the horizontalScroll modifier
        // and the holder given to the policy.
        val scrollState = rememberScrollState(0)
        val scope = rememberCoroutineScope()
        val scrollStateHolder = remember(scrollState, scope) { ScrollStateHolder(scrollState, scope) }
        // wrapContentSize(CenterStart) places a row narrower than the available width at the start
        // edge, and clipToBounds hides tabs scrolled past the edges.
        val modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.CenterStart)
            .horizontalScroll(scrollState)
            .selectableGroup()
            .clipToBounds()
        // A change to any key, such as a new selectedIndex, builds a new policy and the row is
        // measured again. With unchanged keys the same instance is reused.
        val measurePolicyField = remember(
            startPadding,
            endPadding,
            tabsContent,
            indicator,
            tabItem,
            scrollStateHolder,
            selectedIndex
        ) {
            scrollableTabRowMeasurePolicy(
                startPadding = startPadding,
                endPadding = endPadding,
                tabsContent = tabsContent,
                indicator = indicator,
                scrollStateHolder = scrollStateHolder,
                selectedIndex = selectedIndex,
                composable = tabItem
            )
        }
        SubcomposeLayout(
            modifier,
            measurePolicyField
        )
    }
}
