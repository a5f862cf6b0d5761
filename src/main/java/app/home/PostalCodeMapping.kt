/*
 * Maps a postal code response field by field into the pin code UI model, turning the pin code and
 * demand cluster id into strings. It also provides a helper that weaves two hex strings together
 * character by character.
 */
package app.home

import com.zalvilix.purpllebase.model.common.user.PostalCodeResponse
import ui.model.PinCodeInfoUi

internal fun PostalCodeResponse.toPincodeInfo() = PinCodeInfoUi(
    pinCode                  = userPincode?.toString(),
    city                     = city,
    deliveryBy               = deliveryBy,
    xIdValue                 = xId,
    isShowMessage            = isShowMessage,
    dcId                     = demandClusterID.toString(),
    eddVisibility            = isEddVisibility,
    derivedPinCodeToolTipText = derivedPinCodeToolTipText,
    toolTipMsg               = tooltip,
    eddMsg                   = eddMessage,
    eddMsgTimeText           = eddMessageTimeText,
    message                  = message,
    isDerivedPinCode         = isDerivedPincode,
    tooltipDuration          = toolTipDuration,
    showTooltip              = isShowToolTip,
    isQuickEligible          = quickEligibility
)

/** Weaves [progressHex] between consecutive chars of [sizeHex]. */
internal fun interleave(sizeHex: String, progressHex: String): String {
    // sizeHex must be the same length as progressHex or exactly one longer; any other lengths make
    // require throw IllegalArgumentException.
    require(sizeHex.length - progressHex.length in 0..1) { "Invalid input received" }

    val combined = StringBuilder(sizeHex.length + progressHex.length)
    for (i in sizeHex.indices) {
        combined.append(sizeHex[i])
        // For "abc" and "12" this yields "a1b2c"; when the lengths are equal, the last character
        // comes from progressHex.
        if (progressHex.length > i) combined.append(progressHex[i])
    }
    return combined.toString()
}
