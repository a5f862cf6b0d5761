package app.thankyou3

/** Reads the item at the given index and always yields null. */
class NullIndexAction(val items: List<Any?>) : Function1<Any?, Any?> {
    override fun invoke(index: Any?): Any? {
        // The read is kept, so an out-of-range index still throws.
        items.get((index as Number).toInt())
        return null
    }
}
