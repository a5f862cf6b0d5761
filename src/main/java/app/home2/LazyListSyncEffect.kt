/*
 * Copies one list's scroll position onto another by launching a coroutine in the given scope that
 * jumps the target list to it.
 */
package app.home2

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun LazyListSyncEffect(
    scope: CoroutineScope,
    targetState: LazyListState,
    sourceState: LazyListState
) {
    // The source index and offset are read when the coroutine runs, not when this function is
    // called.
    scope.launch {
        targetState.scrollToItem(
            index = sourceState.firstVisibleItemIndex,
            scrollOffset = sourceState.firstVisibleItemScrollOffset
        )
    }
}
