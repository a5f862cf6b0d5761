package app.home.components

// Reads the item at the given index, always yielding null
class ListItemGetter(private val newList: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An out-of-range index throws IndexOutOfBoundsException before null is returned.
        newList[index]
        return null
    }
}
