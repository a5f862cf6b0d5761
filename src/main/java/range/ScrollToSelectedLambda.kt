/*
 * Jumps a lazy list to the selected index without animation, and must run in a coroutine because
 * scrollToItem suspends.
 */
package range

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState

class ScrollToSelectedLambda(private val offset: Int,
                             private val listState: LazyListState,
                             private val selectedIndex: MutableIntState) {
    suspend operator fun invoke() {
        // The negative scroll offset leaves the item offset pixels in from the list's start edge.
        listState.scrollToItem(
            selectedIndex.intValue,
            -offset
        )
    }
}
