package app.api2

import com.zalvilix.purplle.domain.models.thank_you.CommonFeedbackRequest
import com.zalvilix.purplle.domain.models.thank_you.UpdateUserProfileRequest
import kotlinx.coroutines.flow.Flow as y0_2

/**
 * Requests for the Thank You page, feedback, order details and user profile
 */
interface ThankYouApi {

    fun getThankYouPage(type: String): y0_2<ThankYouResponse>

    /**
     * Feedback replies with the shared BaseServiceResponse, not a page-specific response type.
     */
    fun submitFeedback(feedbackRequest: CommonFeedbackRequest): y0_2<BaseServiceResponse>

    fun getOrderDetails(orderId: String): y0_2<OrderDetailsResponse>

    fun updateUserProfile(request: UpdateUserProfileRequest): y0_2<UpdateUserProfileResponse>
}
