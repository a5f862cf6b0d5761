/*
 * Renders the home feed as a LazyColumn tied to the top app bar's nested scroll, so scrolling the
 * list collapses or expands the bar. The items come from HomeListContent, which is built from the
 * UI state, the top bar height and the callbacks.
 */
package app.home2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import analytics.AnalyticsEvent
import androidx.compose.ui.unit.Dp
import home.state.HomeIntent
import home.state.HomeUiState

@Composable
internal fun HomeLazyColumnContent(
    scrollBehavior: TopAppBarScrollBehavior,
    listState: LazyListState,
    contentPadding: PaddingValues,
    state: HomeUiState,
    topBarHeight: Dp,
    onAction: (AnalyticsEvent) -> Unit,
    onEvent: (HomeIntent?) -> Unit,
    onNavigate: (String) -> Unit,
    onProductNavigate: (String) -> Unit
) {
    val modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection)
    // Only the top inset of the incoming padding is kept, and the start, end and bottom values are
    // dropped.
    val contentPadding2 =
        PaddingValues(top = contentPadding.calculateTopPadding())
    // Keyed on every input, so the content lambda is reused across recompositions and rebuilt only
    // when the state, the bar height or a callback changes.
    val content = remember(state, topBarHeight, onAction, onEvent, onNavigate, onProductNavigate) {
        HomeListContent(
            state = state,
            topPadding = topBarHeight,
            onAction = onAction,
            onEvent = onEvent,
            onNavigate = onNavigate,
            onProductNavigate = onProductNavigate
        )
    }
    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = contentPadding2,
        content = content
    )
}
