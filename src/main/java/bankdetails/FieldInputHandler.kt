package bankdetails

import analytics.ConfigResult
import app.bankdetails.state.BankDetailsEvent
import com.clevertap.android.sdk.CleverTapInstanceConfig

// kind 0 sends the upper-cased IFSC input, any other kind builds a ConfigResult for the CleverTap config
internal class FieldInputHandler(private val target: Any, private val kind: Int) : Function1<Any?, Any> {
    /**
     * The target must match kind: a BankDetailsEvent callback for kind 0, a
     * CleverTapInstanceConfig otherwise. The result is Unit for kind 0 and a ConfigResult
     * otherwise.
     */
    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> {
                // Upper-cased here as well, so the stored IFSC code is always upper case.
                val code = (value as String).uppercase()
                (target as (BankDetailsEvent) -> Unit)(BankDetailsEvent.IfscCodeChanged(code))
                Unit
            }
            else -> {
                value as String
                ConfigResult(target as CleverTapInstanceConfig)
            }
        }
    }
}
