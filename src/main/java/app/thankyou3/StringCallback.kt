/*
 * Adapts a string lambda into a Function1 object whose invoke forwards each value.
 */
package app.thankyou3

class StringCallback(
    val callback: (String) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        callback(value)
    }
}
