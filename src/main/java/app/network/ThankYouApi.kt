package app.network

import com.zalvilix.purplle.data.dto.order_details.OrderDetailsResponseDto
import com.zalvilix.purplle.data.dto.thank_you.CommonFeedbackResponseDto
import com.zalvilix.purplle.data.dto.thank_you.ThankYouResponseDto
import com.zalvilix.purplle.data.dto.thank_you.UpdateUserProfileRequestBodyDto
import com.zalvilix.purplle.data.dto.thank_you.UpdateUserProfileResponseDto
import retrofit2.http.Body as a_2
import retrofit2.http.Field as c_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2

interface ThankYouApi {
    /**
     * getOrderDetails and getThankYou both take only the order id.
     */
    @f_2("/api/account/user/orderdetail")
    suspend fun getOrderDetails(
        @t_2("order_id") orderId: String
    ): OrderDetailsResponseDto

    @f_2("neo/merch/fh/thankyou")
    suspend fun getThankYou(
        @t_2("order_id") orderId: String
    ): ThankYouResponseDto

    /**
     * All six feedback fields are Strings, including rating, and none may be null.
     */
    @e_2
    @o_2("/api/common/feedback")
    suspend fun submitFeedback(
        @c_2("type") type: String,
        @c_2("module") module: String,
        @c_2("module_id") moduleId: String,
        @c_2("email") email: String,
        @c_2("rating") rating: String,
        @c_2("comment") comment: String
    ): CommonFeedbackResponseDto

    /**
     * Profile changes go as one body object rather than separate fields.
     */
    @o_2("/api/account/user/updateprofile")
    suspend fun updateUserProfile(
        @a_2 requestBody: UpdateUserProfileRequestBodyDto
    ): UpdateUserProfileResponseDto
}
