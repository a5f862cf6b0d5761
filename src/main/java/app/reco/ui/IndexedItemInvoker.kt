/*
 * Maps an index argument to the action's result for that index and the item at it.
 */
package app.reco.ui

internal class IndexedItemInvoker(
    private val action: WidgetIdMapper,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // p1 must be a Number; an index outside items throws IndexOutOfBoundsException.
        val i = (p1 as Number).toInt()
        return action(i, items[i])
    }
}
