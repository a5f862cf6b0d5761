/*
 * Builds an order feedback request from the selected experience and submits it, mirroring progress
 * into the shared UI state. The selected answers' texts become the comments, and the selected
 * question's index becomes the rating. If no answer is selected, a toast is sent and nothing is
 * submitted. Otherwise the Resource flow from submitFeedback is collected until it completes. That
 * collection toggles isDialogLoading, sets isFeedbackSubmitted on success, and sets a NetworkError
 * plus a toast on failure.
 */
package app.thankyou4

import android.util.Base64
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.error.NetworkError
import com.zalvilix.purplle.domain.models.thank_you.CommonFeedbackRequest
import events.ThankYouEffect
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update

internal suspend fun ThankYouViewModel.submitFeedback(): Unit {
        
        val customerId = preferenceManager.label
        val sessionId = preferenceManager.getSessionId()
        val contextIdRaw = "${orderId}_${sessionId}"
        // The order id and session id are joined by an underscore and Base64-encoded on one line,
        // so order 42 with session abc encodes "42_abc".
        val contextId = Base64.encodeToString(contextIdRaw.toByteArray(), Base64.NO_WRAP)
        
        val selectedQuestion = uiStateFlow.value.selectedExperience
        // Unselected answers and answers with null text are dropped, and a null selection yields
        // an empty list.
        val selectedAnswers = selectedQuestion?.answers?.filter { it.isSelected }?.mapNotNull { it.answer } ?: emptyList()
        // With no selected question the rating is 0, which the rating check below turns into an
        // error flow instead of a request.
        val questionId = selectedQuestion?.index ?: 0
        
        val request = CommonFeedbackRequest(
            type = "order_feedback",
            email = customerId,
            module = "order",
            moduleId = contextId,
            rating = questionId,
            comments = selectedAnswers
        )

        if (selectedAnswers.isEmpty()) {
            eventChannel.send(ThankYouEffect.ShowToast(this@submitFeedback.application.getString(R.string.please_select_an_option)))
            return
        }

        // Validation before sending
        val rating = request.rating ?: 0
        val comments = request.comments ?: emptyList()
        val flow = if (rating <= 0) {
            flowOf(Resource.Error<Any>(message = "Please select your rating"))
        } else if (comments.isEmpty()) {
            flowOf(Resource.Error<Any>(message = "Please select an option above and then press submit"))
        } else {
            networkRepository.repository.submitFeedback(request)
        }

        flow.collect(kotlinx.coroutines.flow.FlowCollector { resource ->
            when (resource) {
                is Resource.Loading -> uiState.update { it.copy(isDialogLoading = true) }
                is Resource.Success -> uiState.update { 

                    it.copy(isDialogLoading = false, isFeedbackSubmitted = true) }
                is Resource.Error -> {
                    val msg = resource.message ?: "Something went wrong"
                    uiState.update { it.copy(error = NetworkError(msg), isDialogLoading = false) }
                    eventChannel.send(ThankYouEffect.ShowToast(msg))
                }
            }
        })
    }
