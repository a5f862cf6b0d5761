/*
 * Holds the whole screen state as one immutable value that is changed by copying with new field
 * values.
 */
package events

import com.zalvilix.purplle.domain.models.ResponseData
import com.zalvilix.purplle.domain.models.error.Error
import com.zalvilix.purplle.domain.models.thank_you.QuestionItem
import com.zalvilix.purplle.domain.models.thank_you.ThankYouView

data class ThankYouUiState(
    val isLoading: Boolean = false,
    val showCloseButton: Boolean = false,
    val thankYouWidgets: List<ThankYouView>? = emptyList(),
    val error: Error? = null,
    val birthdayError: String? = null,
    val selectedExperience: QuestionItem? = null,
    val selectedBirthdayDate: String? = null,
    val submittedBirthDate: String? = null,
    val showDatePickerDialog: Boolean = false,
    val isDialogLoading: Boolean = false,
    val isFeedbackSubmitted: Boolean = false,
    val cartItemId: List<String> = emptyList(),
    val responseData: ResponseData<List<ThankYouView>>? = null
)
