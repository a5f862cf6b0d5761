/*
 * Validates a GSTIN by collecting the repository's flow and mirrors each outcome into both the
 * view model's cached result and its UI state. The status starts at Validating. Each Loading,
 * Success or Error emission then rewrites the GST fields, and each Success or Error also
 * dispatches a checkout analytics event. Any exception other than cancellation ends in the same
 * invalid state and also records a network error. Cache and state hold the same status, legal name
 * and error text, so either can restore the other's view of the last result.
 */
package app.constants

import analytics.AnalyticsEvent
import android.util.Patterns
import app.pager.exceptionToNetworkError
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.Resource
import gst.state.GstFieldError
import kotlinx.coroutines.flow.update

/**
 * Suspends in the caller's coroutine until the repository flow completes or throws. It writes to
 * the view model's shared state and cache fields.
 */
internal suspend fun GstValidationViewModel.GstValidationCoroutine(
    gstin: String
) {
    val context = application
    // Set before the request starts, so the UI shows progress even if the flow never emits
    // Loading.
    _state.update { it.copy(gstValidationStatus = GstFieldError.Validating) }

    try {
        // Every Success or Error emission overwrites validationCache, so the cache reflects the
        // last emission received, not the first.
        gstRepository.loadByKey(gstin)
            .collect { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        _state.update { it.copy(gstValidationStatus = GstFieldError.Validating) }
                    }
                    is Resource.Success -> {
                        // The success analytics event below is dispatched for any Success
                        // emission, including one whose result says the GSTIN is invalid.
                        val result = resource.data
                        // A Success with null data counts as invalid. For example, data = null
                        // gives isValid false and legalName "".
                        val isValid = result?.isValid ?: false
                        val legalName = result?.legalName ?: ""

                        // Cache the validation result
                        validationCache = GstValidationViewModel.GstValidationCache(
                            gstin = gstin,
                            validationStatus = if (isValid) GstFieldError.Valid else GstFieldError.Invalid,
                            legalName = legalName,
                            validationError = if (!isValid) context.getString(R.string.gst_invalid_gstin_error) else null
                        )

                        // Use atomic update for state changes
                        if (isValid) {
                            // Form validity is recomputed from the state current at update time.
                            // It therefore uses the latest GSTIN and email rather than values from
                            // when validation began.
                            _state.update { currentState ->
                                val currentGstin = currentState.gstinValue ?: ""
                                val currentEmail = currentState.emailValue ?: ""
                                val isEmailValid = currentEmail.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(currentEmail).matches()
                                val canProceed = currentGstin.isNotEmpty() && currentEmail.isNotEmpty() && isEmailValid

                                currentState.copy(
                                    gstValidationStatus = GstFieldError.Valid,
                                    gstLegalName = legalName,
                                    gstValidationError = null,
                                    isFormValid = canProceed
                                )
                            }
                        } else {
                            // An invalid result clears the legal name and forces isFormValid false
                            // whatever the email holds.
                            _state.update { currentState ->
                                currentState.copy(
                                    gstValidationStatus = GstFieldError.Invalid,
                                    gstLegalName = "",
                                    gstValidationError = context.getString(R.string.gst_invalid_gstin_error),
                                    isFormValid = false
                                )
                            }
                        }
                        // Track success event
                        eventTracker.analyticsRepository.dispatchCheckoutEvent(
                            AnalyticsEvent.ActivityResponseEvent(
                                pageType = "cart",
                                pageTypeValue = "cart",
                                pageTitle = "cart",
                                apiUrl = context.getString(R.string.verifyGstApi),
                                moduleType = context.getString(R.string.gstValidationSuccess),
                                message = gstin,
                                param = hashMapOf(),
                                response = "",
                                statusCode = 0
                            )
                        )
                    }
                    is Resource.Error -> {
                        // Cache the validation result with error
                        validationCache = GstValidationViewModel.GstValidationCache(
                            gstin = gstin,
                            validationStatus = GstFieldError.Invalid,
                            legalName = "",
                            validationError = resource.message ?: ""
                        )

                        // Use atomic update for error state
                        _state.update { currentState ->
                            currentState.copy(
                                gstValidationStatus = GstFieldError.Invalid,
                                gstLegalName = "",
                                gstValidationError = resource.message ?: "",
                                isFormValid = false
                            )
                        }
                        // Track error event
                        eventTracker.analyticsRepository.dispatchCheckoutEvent(
                            AnalyticsEvent.ActivityResponseEvent(
                                pageType = "cart",
                                pageTypeValue = "cart",
                                pageTitle = "cart",
                                apiUrl = context.getString(R.string.verifyGstApi),
                                moduleType = context.getString(R.string.gstValidationError),
                                message = resource.message ?: "",
                                param = hashMapOf(),
                                response = "",
                                statusCode = 0
                            )
                        )
                    }
                }
            }
    } catch (error: java.lang.Exception) {
        // Cancellation is rethrown so that a cancelled validation is not recorded as a failed
        // GSTIN. Catching Exception would otherwise swallow it and overwrite state and cache.
        // Unlike the Resource.Error branch, this path also sets a network error, and a null
        // exception message is stored as "".
        if (error is kotlinx.coroutines.CancellationException) throw error
        // Cache the validation result with exception error
        validationCache = GstValidationViewModel.GstValidationCache(
            gstin = gstin,
            validationStatus = GstFieldError.Invalid,
            legalName = "",
            validationError = error.message ?: ""
        )

        // Use atomic update for catch block
        _state.update { currentState ->
            currentState.copy(
                error = exceptionToNetworkError(error),
                gstValidationStatus = GstFieldError.Invalid,
                gstLegalName = "",
                gstValidationError = error.message ?: "",
                isFormValid = false
            )
        }
        // Track error event
        eventTracker.analyticsRepository.dispatchCheckoutEvent(
            AnalyticsEvent.ActivityResponseEvent(
                pageType = "cart",
                pageTypeValue = "cart",
                pageTitle = "cart",
                apiUrl = context.getString(R.string.verifyGstApi),
                moduleType = context.getString(R.string.gstValidationError),
                message = error.message,
                param = hashMapOf(),
                response = "",
                statusCode = 0
            )
        )
    }

}
