/*
 * Holds the delivery details shown for a pincode: city, delivery date text, tooltip and
 * estimated-delivery messages, tooltip timing and quick-delivery flags. All fields are nullable
 * and compared by value, so a caller can tell whether new pincode details differ from the ones it
 * already has. The last two fields default to null, so callers can build an instance without them.
 */
package ui.model

class PinCodeInfoUi(
    val pinCode: String?,
    val city: String?,
    val deliveryBy: String?,
    val xIdValue: String?,
    val isShowMessage: Boolean?,
    val dcId: String?,
    val eddVisibility: Boolean?,
    val derivedPinCodeToolTipText: String?,
    val toolTipMsg: String?,
    val eddMsg: String?,
    val eddMsgTimeText: String?,
    val message: String?,
    val isDerivedPinCode: Boolean?,
    val tooltipDuration: Long?,
    val showTooltip: Boolean?,
    /** Quick-delivery eligibility of the pincode and whether it is serviceable; null when the answer gave none. */
    val isQuickEligible: Boolean? = null,
    val isServiceable: Boolean? = null
) {
    /**
     * Equality compares all seventeen fields. A new property must be added here, in hashCode and in
     * toString, or two different states will compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PinCodeInfoUi) return false

        if(pinCode != other.pinCode) return false
        if(city != other.city) return false
        if(deliveryBy != other.deliveryBy) return false
        if(xIdValue != other.xIdValue) return false
        // The Boolean? fields have three states, so null and false differ here: details that leave
        // a flag out are not equal to details that set it to false.
        if(isShowMessage != other.isShowMessage) return false
        if(dcId != other.dcId) return false
        if(eddVisibility != other.eddVisibility) return false
        if(derivedPinCodeToolTipText != other.derivedPinCodeToolTipText) return false
        if(toolTipMsg != other.toolTipMsg) return false
        if(eddMsg != other.eddMsg) return false
        if(eddMsgTimeText != other.eddMsgTimeText) return false
        if(message != other.message) return false
        if(isDerivedPinCode != other.isDerivedPinCode) return false
        if(tooltipDuration != other.tooltipDuration) return false
        if(showTooltip != other.showTooltip) return false
        if(isQuickEligible != other.isQuickEligible) return false
        if(isServiceable != other.isServiceable) return false
        return true
    }

    override fun hashCode(): Int {
        // Each field folds in as 31 * result + its hash, with null counting as 0, in the same
        // order as equals; with only pinCode set, each of the sixteen later steps multiplies by
        // 31, so the result is pinCode's hash times 31 to the 16th, wrapping in Int.
        var result = pinCode?.hashCode() ?: 0
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (deliveryBy?.hashCode() ?: 0)
        result = 31 * result + (xIdValue?.hashCode() ?: 0)
        result = 31 * result + (isShowMessage?.hashCode() ?: 0)
        result = 31 * result + (dcId?.hashCode() ?: 0)
        result = 31 * result + (eddVisibility?.hashCode() ?: 0)
        result = 31 * result + (derivedPinCodeToolTipText?.hashCode() ?: 0)
        result = 31 * result + (toolTipMsg?.hashCode() ?: 0)
        result = 31 * result + (eddMsg?.hashCode() ?: 0)
        result = 31 * result + (eddMsgTimeText?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (isDerivedPinCode?.hashCode() ?: 0)
        // A Long hashes by XOR-ing its upper and lower 32 bits, so a duration of 3000 adds 3000.
        result = 31 * result + (tooltipDuration?.hashCode() ?: 0)
        result = 31 * result + (showTooltip?.hashCode() ?: 0)
        result = 31 * result + (isQuickEligible?.hashCode() ?: 0)
        result = 31 * result + (isServiceable?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The labels xId and dcID differ from the property names xIdValue and dcId, so text
        // searches over this output must use the printed labels.
        return "PinCodeInfoUi(pinCode=$pinCode, city=$city, deliveryBy=$deliveryBy, xId=$xIdValue, isShowMessage=$isShowMessage, dcID=$dcId, eddVisibility=$eddVisibility, derivedPinCodeToolTipText=$derivedPinCodeToolTipText, toolTipMsg=$toolTipMsg, eddMsg=$eddMsg, eddMsgTimeText=$eddMsgTimeText, message=$message, isDerivedPinCode=$isDerivedPinCode, tooltipDuration=$tooltipDuration, showTooltip=$showTooltip, isQuickEligible=$isQuickEligible, isServiceable=$isServiceable)"
    }

}
