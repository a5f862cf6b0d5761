package app.bankdetails

/**
 * The page count that the routine widget's pager reads: the number of items. [pagesPerItem] is
 * how many pages each item takes (the routine widget shows one item a page).
 */
class PageCountSupplier(
    private val items: List<*>,
    private val pagesPerItem: Int,
) : () -> Int {
    override fun invoke(): Int = items.size * pagesPerItem
}
