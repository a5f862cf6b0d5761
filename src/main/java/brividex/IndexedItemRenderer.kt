package brividex

class IndexedItemRenderer(
    private val renderItem: FloatingListComposable, private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // An index outside items throws IndexOutOfBoundsException; null entries pass through
        // unchanged.
        return items[index].let { renderItem(index, it) }
    }
}
