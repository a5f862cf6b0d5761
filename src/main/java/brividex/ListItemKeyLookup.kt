/*
 * Returns null for every index, though reading items[index] first still throws when the index is
 * out of range.
 */
package brividex

class ListItemKeyLookup(private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return items[index].let {
            null
        }
    }
}
