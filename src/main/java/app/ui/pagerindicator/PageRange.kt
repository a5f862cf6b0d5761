package app.ui.pagerindicator

/**
 * Calculate range of pages to be displayed.
 */
internal fun calculateVisibleRange(visibleCount: Int, current: Int, pageCount: Int): Pair<Int, Int> {
    val start: Int
    val end: Int
    // E.g. 5 visible of 10: current 1 gives 0..4, current 8 gives 5..9.
    if (current < pageCount / 2) {
        // left side
        start = (current - visibleCount / 2).coerceAtLeast(0)
        end = (start + visibleCount - 1)
    } else {
        // right side
        end = (current + visibleCount / 2).coerceAtMost(pageCount - 1)
        start = (end - visibleCount + 1)
    }

    return Pair(start, end)
}

/**
 * Page index under a tap at clickX along an indicator of indicatorWidth that shows the visible
 * window of dots (odd-sized as PagerIndicatorInternal draws it) around currentPageIndex.
 */
internal fun calculateIndexForTapOnX(
    clickX: Float,
    maxVisibleDots: Int,
    currentPageIndex: Int,
    pageCount: Int,
    indicatorWidth: Float
): Int {
    val visibleCount = when {
        maxVisibleDots >= pageCount -> pageCount
        maxVisibleDots % 2 == 0 -> maxVisibleDots - 1
        else -> maxVisibleDots
    }
    if (visibleCount <= 0 || indicatorWidth <= 0f) return -1
    val (start, _) = calculateVisibleRange(visibleCount, currentPageIndex, pageCount)
    return start + (clickX / (indicatorWidth / visibleCount)).toInt()
}
