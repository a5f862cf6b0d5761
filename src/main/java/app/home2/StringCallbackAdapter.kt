package app.home2

/**
 * Wraps a (String) -> Unit callback as a function object.
 */
class StringCallbackAdapter(private val callback: (String) -> Unit) : (String) -> Unit {
    /**
     * Passes the string through unchanged; the result is the callback's Unit.
     */
    override fun invoke(s: String) = callback(s)
}
