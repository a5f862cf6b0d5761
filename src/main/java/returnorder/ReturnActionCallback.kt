package returnorder

import returnorder.ui.ReturnEvent
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem

// Mode 0 turns a picked item into a reason selection; any other mode forwards the text value as is.
class ReturnActionCallback(
    private val onEvent: (Nothing) -> Unit,
    private val mode: Int
) : (Any?) -> Unit {

    /**
     * The unchecked cast only reinterprets the function type. The lambda still receives whatever
     * value is passed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        val callback = onEvent as (Any?) -> Unit

        when (mode) {
            0 -> {
                val item = value as ReturnShipmentItem?
                if (item != null) {
                    callback(ReturnEvent.ReasonSubmitted(item))
                }
            }
            else -> {
                // In any mode other than 0, the value must be a String, otherwise this cast
                // throws.
                val text = value as String
                callback(text)
            }
        }
    }
}
