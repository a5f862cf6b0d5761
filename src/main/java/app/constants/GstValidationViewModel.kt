package app.constants

import androidx.lifecycle.ViewModel
import app.prefs.AppPreferences
import com.zalvilix.purplle.Hilt_PurplleAndroidApplication
import com.zalvilix.purplle.model.gst.GstInvoice
import com.zalvilix.purpllebase.PurplleApplication
import gst.state.GstFieldError
import gst.state.GstUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import home.callbacks.GstValidationRepository
import analytics4.AnalyticsTracker

/**
 * ViewModel for GST validation, exposing [GstUiState].
 */
class GstValidationViewModel(
    val application: Hilt_PurplleAndroidApplication,
    val gstRepository: GstValidationRepository,
    val  eventTracker :AnalyticsTracker
) : ViewModel() {

    /**
     * Reads the stored email through AppPreferences.getEmail. Any exception thrown while reading
     * becomes "".
     */
    companion object {
        /**
         * Get stored user token, or an empty string if it is missing or cannot be read
         */
        fun getStoredUserToken(): String {
            // The catch path also sets a network error, which the
            // Resource.Error branch does not. A null exception message is stored as "".
            return try {
                // A null result also maps to "", so callers never receive null.
                val token =AppPreferences.getEmail(PurplleApplication.getInstance()) ?:""
                token
            } catch (e: Exception) {
                ""
            }
        }
    }

    
    /**
     * The email is read once, when the ViewModel is built. Later changes to the stored value do
     * not reach this state.
     */
    internal val _state = MutableStateFlow(
        GstUiState(
            // Email is auto-populated from the stored user token
            emailValue = getStoredUserToken()
        )
    )
    /**
     * A read-only view for observers. Only code with access to _state can change it.
     */
    val state: StateFlow<GstUiState> = _state.asStateFlow()

    @JvmField var gstInvoice: GstInvoice? = null


    /**
     * Cache for GST validation results
     * Stores the last validated GSTIN, its result, and error message
     */
     var validationCache: GstValidationCache? = null

    /**
     * Data class to cache GST validation results for reuse
     */
    data class GstValidationCache(
        val gstin: String?,
        val validationStatus: GstFieldError?,
        val legalName: String?,
        val validationError: String?
    )
}
