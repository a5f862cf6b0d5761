package app.gst.ui

/**
 * Text input handler that discards the value.
 */
internal class IgnoreStringInput : (String) -> Unit {
    /**
     * Every value, including an empty one, is ignored and no state changes.
     */
    override fun invoke(value: String) {
            }
        }
