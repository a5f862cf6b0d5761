/*
 * Suspends while the pager animates its scroll to the given page.
 */
package app.compose.layout

import androidx.compose.foundation.pager.PagerState

suspend fun PagerScrollToPage(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page)
}
