/*
 * Suspend effect that copies the pager's current page into the given int state each time it runs.
 */
package galbenix

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

class PageSyncEffect(
    private val pagerState: PagerState,
    private val currentPageState: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        currentPageState.intValue = pagerState.currentPage
    }
}
