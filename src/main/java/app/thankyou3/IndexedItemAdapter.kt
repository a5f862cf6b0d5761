package app.thankyou3

import com.zalvilix.purplle.domain.models.thank_you.ThankYouView

/** Passes an index and the item at that index to the callback. */
class IndexedItemAdapter(val callback: WidgetKeyProvider, val items: List<ThankYouView>) : Function1<Any?, Any> {
    /**
     * Throws if index is not a Number or is outside the range of items.
     */
    override fun invoke(index: Any?): Any =
        callback((index as Number).toInt(), items.get(index.toInt()))
}
