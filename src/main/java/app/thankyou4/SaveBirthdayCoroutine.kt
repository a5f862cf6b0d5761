/*
 * Validates the selected birthday and saves it to the user profile, reporting progress and errors
 * through the shared UI state. The date is read from uiStateFlow and changes are written through
 * uiState. An empty date, or one that fails the over-five-years check, sets birthdayError and
 * returns before any request is made. Otherwise the Resource flow from updateUserProfile is
 * collected in place, so the call returns only when that flow completes. On success the response's
 * editable flag and the date go to preferenceManager. On error a NetworkError is set and a toast
 * effect is sent on eventChannel.
 */
package app.thankyou4

import app.common.isAgeOverFiveYears
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.error.NetworkError
import com.zalvilix.purplle.domain.models.thank_you.UpdateUserProfileRequest
import com.zalvilix.purplle.domain.models.thank_you.UpdateUserProfileResponse
import events.ThankYouEffect
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update

internal suspend fun ThankYouViewModel.saveBirthday(): Unit {
        
        // A null selection becomes empty, so the single emptiness check below covers both cases.
        val dob = uiStateFlow.value.selectedBirthdayDate ?: ""

        if (dob.isEmpty()) {
            uiState.update {
                it.copy(birthdayError = this@saveBirthday.application.getString(R.string.birthday_benefit_text))
            }
            return
        }

        // Simple validation for > 5 years age
        if (!dob.isAgeOverFiveYears()) {
            uiState.update {
                it.copy(birthdayError = this@saveBirthday.application.getString(R.string.birthday_age_error))
            }
            return
        }

        val request = UpdateUserProfileRequest(isThankYouPage = true, dob = dob)

        // Validation before sending
        val userDob = request.dob
        val flow = if (userDob.isNullOrEmpty()) {
            flowOf(Resource.Error<UpdateUserProfileResponse>(message = "Please provide your birthday details to avail a free gift when you order in your birthday month valid only for Elite club members!"))
        } else if (!userDob.isAgeOverFiveYears()) {
            flowOf(Resource.Error<UpdateUserProfileResponse>(message = "Age must be greater than 5 years"))
        } else {
            analyticsRepository.repository.updateUserProfile(request)
        }

        flow.collect(kotlinx.coroutines.flow.FlowCollector { resource ->
            when (resource) {
                is Resource.Loading -> uiState.update { it.copy(isDialogLoading = true) }
                is Resource.Success -> {
                    // A missing response body or missing flag counts as not editable.
                    preferenceManager.setEnabled(resource.data?.isDobEditable ?: false)
                    preferenceManager.setTitle(dob)
                    // The date is written back to state and the dialog spinner is cleared in the
                    // same update.
                    uiState.update { it.copy(selectedBirthdayDate = dob, isDialogLoading = false) }
                }
                is Resource.Error -> {
                    val msg = resource.message ?: "Something went wrong"
                    uiState.update { it.copy(error = NetworkError(msg), isDialogLoading = false) }
                    eventChannel.send(ThankYouEffect.ShowToast(msg))
                }
            }
        })
    }
