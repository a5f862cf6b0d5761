package app.bankdetails

internal class ListIndexLookup(private val items: List<Any?>) : (Int) -> Any? {
        override fun invoke(index: Int): Any? {
            // Accesses the item (bounds check) and reports no content type
            items[index]
            return null
        }
    }
