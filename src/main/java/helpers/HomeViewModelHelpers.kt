package helpers

import ui.model.PinCodeInfoUi

object HomeViewModelHelpers {
    /** Quick delivery applies when the pincode answer marked it eligible. */
    fun isQuickEnabled(pin: PinCodeInfoUi?): Boolean = pin?.isQuickEligible == true
}
