package gst.state

import com.zalvilix.purplle.domain.models.error.Error

/**
 * Represents the UI state for the GST details input screen.
 *
 * This data class holds the information needed to render a form for
 * entering or modifying GST and email details.
 *
 */
data class GstUiState(
    /** Indicates whether the screen is currently in a loading state. */
    val isLoading: Boolean? = false,
    /** Flag to control the visibility of the confirm bank details bottom sheet. */
    val showConfirmBankDetailsBottomSheet: Boolean? = false,
    /** Holds any error that occurred during an operation. */
    val error: Error? = null,
    /** The current value of the GST number input field. */
    val gstinValue: String? = "",
    /** The current value of the email input field. */
    val emailValue: String? = "",
    /** Indicates if the entire form is currently valid. */
    val isFormValid: Boolean? = false,
    /** The validation status for the GST input field. */
    val gstValidationStatus: GstFieldError? = GstFieldError.None,
    /** The legal name associated with the entered GST number. */
    val gstLegalName: String? = "",
    /** The error message associated with the GST field, if any. */
    val gstValidationError: String? = null,
    /** The validation status for the email input field. */
    val emailValidationStatus: ValidationState? = ValidationState.None
) {
    /**
     * Replaces the data class's generated toString. A property added to the constructor must also
     * be added here, or it will be missing from this output while still taking part in equals and
     * copy.
     */
    override fun toString(): String {
        // The printed name is "GstBottomSheetUiState", not this class's name. The output includes
        // the GSTIN and email values as entered.
        return "GstBottomSheetUiState(" +
                "isLoading=$isLoading, " +
                "showConfirmBankDetailsBottomSheet=$showConfirmBankDetailsBottomSheet, " +
                "error=$error, " +
                "gstinValue=$gstinValue, " +
                "emailValue=$emailValue, " +
                "isFormValid=$isFormValid, " +
                "gstValidationStatus=$gstValidationStatus, " +
                "gstLegalName=$gstLegalName, " +
                "gstValidationError=$gstValidationError, " +
                "emailValidationStatus=$emailValidationStatus)"
    }
}
