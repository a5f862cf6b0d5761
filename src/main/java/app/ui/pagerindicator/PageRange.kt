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
