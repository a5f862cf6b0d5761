package app.home2

/**
 * Invoker that accesses a list element by index, passes both to a callback
 * and returns the callback's result.
 */
internal class IndexedItemInvoker(
    private val onItemSelected: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // Throws for an index outside the list before the callback runs.
        val item = items.get(index)
        return onItemSelected(index, item)
    }
}
