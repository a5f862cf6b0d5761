/*
 * Retrofit calls around a placed order. Two GETs keyed by order_id fetch order details and
 * thank-you content, a form POST submits feedback, and a body POST updates the user profile.
 */
package app.network

import com.zalvilix.purplle.data.dto.order_details.OrderDetailsResponseDto
import com.zalvilix.purplle.data.dto.thank_you.CommonFeedbackResponseDto
import com.zalvilix.purplle.data.dto.thank_you.ThankYouResponseDto
import com.zalvilix.purplle.data.dto.thank_you.UpdateUserProfileRequestBodyDto
import com.zalvilix.purplle.data.dto.thank_you.UpdateUserProfileResponseDto
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ThankYouApi {
    /**
     * A leading '/' makes Retrofit drop any path in the base URL. neo/merch/fh/thankyou below has
     * none, so it resolves under that path.
     */
    @GET("/api/account/user/orderdetail")
    suspend fun getOrderDetails(
        @Query("order_id") orderId: String
    ): OrderDetailsResponseDto

    @GET("neo/merch/fh/thankyou")
    suspend fun getThankYou(
        @Query("order_id") orderId: String
    ): ThankYouResponseDto

    /**
     * All six fields are non-null Strings, so module_id and rating are passed as text and every
     * field is always sent.
     */
    @FormUrlEncoded
    @POST("/api/common/feedback")
    suspend fun submitFeedback(
        @Field("type") type: String,
        @Field("module") module: String,
        @Field("module_id") moduleId: String,
        @Field("email") email: String,
        @Field("rating") rating: String,
        @Field("comment") comment: String
    ): CommonFeedbackResponseDto

    @POST("/api/account/user/updateprofile")
    suspend fun updateUserProfile(
        @Body requestBody: UpdateUserProfileRequestBodyDto
    ): UpdateUserProfileResponseDto
}
