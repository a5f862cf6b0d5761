package app.reco.ui

internal class ListIndexAccessor(
    private val items: List<Any?>,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // A non-Number p1 or an out-of-range index still throws.
        val i = (p1 as Number).toInt()
        // The item is only read; every index gets a null result
        items[i]
        return null
    }
}
