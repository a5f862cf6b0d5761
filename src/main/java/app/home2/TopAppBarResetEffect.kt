/*
 * Expands a top app bar and jumps its list back to the first item. As a suspend function, it
 * returns only after the scroll.
 */
package app.home2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior

@OptIn(ExperimentalMaterial3Api::class)
suspend fun TopAppBarResetEffect(
    scrollBehavior: TopAppBarScrollBehavior,
    listState: LazyListState
) {
    scrollBehavior.state.apply {
        // TopAppBarState limits heightOffset to at most 0, so 1f leaves the bar fully expanded.
        heightOffset = 1f
    }
    listState.scrollToItem(0)
}
