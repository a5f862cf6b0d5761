package app.compose.layout

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun PagerPageSync(
    pagerState: PagerState,
    pageIndex: MutableIntState
) {
    // Mode 0 of the supplier yields the pager's current page, an Int.
    // Suspends while collecting, writing each emitted value into pageIndex.
    snapshotFlow(PagerPageOrListSupplier(pagerState, 0) as () -> Int).distinctUntilChanged()
        .collect(PageIndexCollector(pageIndex))
}
