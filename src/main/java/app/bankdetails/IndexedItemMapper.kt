package app.bankdetails

import com.zalvilix.purplle.domain.models.bank_details.BankDetailsView

// Maps a list index to the key produced for the item at that index.
internal class IndexedItemMapper(
    private val keyFactory: StableKeyFactory,
    private val items: List<*>
) : Function1<Any, Any> {
    override fun invoke(index: Any): Any {
        // index must be a Number. items[i] throws on an out-of-range index, and the cast throws on
        // null.
        val i = (index as Number).toInt()
        val key: Int = i
        val item: Any? = items[i]

        return keyFactory.invoke(key, item as BankDetailsView)
    }
}
