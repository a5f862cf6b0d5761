/*
 * Declares the thank-you screen's data operations, each returning a Flow of Resource values, so
 * callers collect a sequence of results rather than a single value. Page and order-details loads
 * share one payload shape: a ResponseData wrapping a list of ThankYouView.
 */
package app.thankyou

import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.ResponseData
import com.zalvilix.purplle.domain.models.thank_you.CommonFeedbackRequest
import com.zalvilix.purplle.domain.models.thank_you.CommonFeedbackResponse
import com.zalvilix.purplle.domain.models.thank_you.ThankYouView
import com.zalvilix.purplle.domain.models.thank_you.UpdateUserProfileRequest
import com.zalvilix.purplle.domain.models.thank_you.UpdateUserProfileResponse
import kotlinx.coroutines.flow.Flow

/** The thank-you page's data: ThankYouRepositoryImpl serves it from ThankYouApi. */
interface ThankYouRepository {
    fun getThankYouPage(orderId: String): Flow<Resource<ResponseData<List<ThankYouView>>>>
    fun submitFeedback(request: CommonFeedbackRequest): Flow<Resource<CommonFeedbackResponse>>
    /**
     * Takes the same order id and yields the same type as getThankYouPage, so one list renderer
     * can show either result.
     */
    fun getOrderDetails(orderId: String): Flow<Resource<ResponseData<List<ThankYouView>>>>
    fun updateUserProfile(request: UpdateUserProfileRequest): Flow<Resource<UpdateUserProfileResponse>>
}
