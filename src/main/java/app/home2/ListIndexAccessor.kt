package app.home2

/**
 * Accessor that reads the list element at an index and yields null.
 */
internal class ListIndexAccessor(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The read only enforces bounds: an out-of-range index throws, otherwise null.
        items.get(index)
        return null
    }
}
