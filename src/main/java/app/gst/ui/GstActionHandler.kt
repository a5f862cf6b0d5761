/*
 * Routes bottom-sheet events into the view model. An impression event goes to analytics, while
 * GSTIN and email edits rebuild the shared UI state in receiver._state. Each edit recomputes
 * isFormValid, which is true only when both fields are non-empty, the GSTIN status is
 * GstFieldError.Valid and the email matches the platform email pattern. A GSTIN edit first reuses
 * receiver.validationCache when it holds the same GSTIN. Otherwise, a value of exactly 15
 * characters launches GstValidationCoroutine in the view model scope, which is left to update the
 * state later.
 */
package app.gst.ui

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import app.constants.GstValidationCoroutine
import app.constants.GstValidationViewModel
import app.prefs.AppPreferences
import com.zalvilix.purplle.R
import gst.state.GstEvent
import gst.state.GstFieldError
import gst.state.ValidationState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Handles the bottom sheet actions on behalf of [GstValidationViewModel].
 */
internal class GstActionHandler(private val receiver: GstValidationViewModel) : (GstEvent?) -> Unit {
    override fun invoke(action: GstEvent?) {
            // Each branch reads .value again and copies it, so fields an event does not touch are
            // kept as they were.
            val validationState = receiver._state
            val context = receiver.application

            when (action) {
                is GstEvent.PopupDisplayed -> {
                    val userId = AppPreferences.getUserId(context)
                    val token = GstValidationViewModel.getStoredUserToken()
                    // The token flag is "1" when the stored token is non-blank and "0" otherwise.
                    // A null user id becomes an empty string in each of the three id lists.
                    val event = AnalyticsEvent.FeatureImpressionEvent(
                        arrayListOf(context.getString(R.string.gstPrefilledEmail)),
                        ArrayList(),
                        arrayListOf(userId ?: ""),
                        null,
                        null,
                        if (!token.isBlank()) arrayListOf("1") else arrayListOf("0"),
                        arrayListOf(userId ?: ""),
                        arrayListOf(userId ?: ""),
                        "cart",
                        action.cartId,
                        "cart",
                        null,
                        0,
                        false,
                        null,
                        null,
                        0
                    )
                    receiver.eventTracker.trackFeatureImpression(event)
                }
                is GstEvent.GstinValueChanged -> {
                    val gstin = action.gstin.orEmpty()
                    val currentState = validationState.value
                    val emailValue = currentState.emailValue.orEmpty()
                    val cachedResponse = receiver.validationCache
                    // The cache is used only on an exact string match, so typing the same
                    // 15-character GSTIN again restores the stored status, legal name and error
                    // without launching a new validation.
                    val invoiceInput = cachedResponse?.takeIf { it.gstin == gstin }

                    if (invoiceInput != null) {
                        val gstValidationCache = invoiceInput.validationStatus
                        val emailRegex = emailValue.length > 0 && Patterns.EMAIL_ADDRESS.matcher(emailValue).matches()
                        val emailStatus = when {
                            emailValue.isEmpty() -> ValidationState.None
                            emailRegex -> ValidationState.Valid
                            else -> ValidationState.Invalid
                        }
                        val resolvedLegalName = invoiceInput.legalName
                        val rawMessage = invoiceInput.validationError
                        // This branch judges validity by the fresh email match, while the uncached
                        // branch below reads the stored emailValidationStatus.
                        validationState.value = currentState.copy(
                            gstinValue = gstin,
                            isFormValid = gstin.isNotEmpty() && emailValue.isNotEmpty() && gstValidationCache == GstFieldError.Valid && emailRegex,
                            gstValidationStatus = gstValidationCache,
                            gstLegalName = resolvedLegalName,
                            gstValidationError = rawMessage,
                            emailValidationStatus = emailStatus
                        )
                    } else {
                        // An incomplete GSTIN clears the previous validation result
                        val isHardShortGstin = gstin.length < 15
                        // For a 14-character value, the status becomes None, the error null and
                        // the legal name empty. At 15 or more characters, the previous result is
                        // kept until validation replaces it.
                        val gstValidationCache = if (isHardShortGstin) GstFieldError.None else currentState.gstValidationStatus
                        val rawMessage = if (isHardShortGstin) null else currentState.gstValidationError
                        val resolvedLegalName = if (isHardShortGstin) "" else currentState.gstLegalName
                        // The typed value is written before any validation starts, so the field
                        // reflects it at once.
                        validationState.value = currentState.copy(
                            gstinValue = gstin,
                            isFormValid = gstin.isNotEmpty() && emailValue.isNotEmpty() && gstValidationCache == GstFieldError.Valid && currentState.emailValidationStatus == ValidationState.Valid,
                            gstValidationStatus = gstValidationCache,
                            gstLegalName = resolvedLegalName,
                            gstValidationError = rawMessage
                        )
                        // Validation starts only at exactly 15 characters; a longer value keeps
                        // the prior status and launches nothing.
                        val bodyWith15Chars = gstin.length == 15
                        if (bodyWith15Chars) {
                            if (gstin.isEmpty()) {
                                validationState.update { prev ->
                                    prev.copy(
                                        isFormValid = false,
                                        gstValidationStatus = GstFieldError.Invalid,
                                        gstLegalName = "",
                                        gstValidationError = context.getString(R.string.gst_invalid_gstin_error)
                                    )
                                }
                            } else {
                                // Tied to viewModelScope, so it ends when the view model is
                                // cleared. Each 15-character edit starts its own launch, and this
                                // handler cancels none of the earlier ones.
                                receiver.viewModelScope.launch { receiver.GstValidationCoroutine(gstin) }
                            }
                        }
                    }
                }

                is GstEvent.EmailValueChanged -> {
                    // A null email is treated as empty, which gives status None and an invalid
                    // form.
                    val emailValue = action.email.orEmpty()
                    val currentState = validationState.value
                    val gstinValue = currentState.gstinValue.orEmpty()
                    val emailRegex = emailValue.length > 0 && Patterns.EMAIL_ADDRESS.matcher(emailValue).matches()
                    val emailStatus = when {
                        emailValue.isEmpty() -> ValidationState.None
                        emailRegex -> ValidationState.Valid
                        else -> ValidationState.Invalid
                    }
                    // Only the email fields and isFormValid change; the GSTIN status from the last
                    // validation is reused.
                    validationState.value = currentState.copy(
                        emailValue = emailValue,
                        isFormValid = gstinValue.isNotEmpty() && emailValue.isNotEmpty() && currentState.gstValidationStatus == GstFieldError.Valid && emailStatus == ValidationState.Valid,
                        emailValidationStatus = emailStatus
                    )
                }

                // A null event changes nothing.
                null -> {}
            }
        }
    }
