package app.compose.layout

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow

suspend fun PagerPageSync(
    pagerState: PagerState,
    pageIndex: MutableIntState
) {
    // Suspends while collecting, writing each emitted value into pageIndex.
    kq.i_2.h(snapshotFlow(PagerPageOrListSupplier(pagerState, 0)))
        .collect(PageIndexCollector(pageIndex))
}
