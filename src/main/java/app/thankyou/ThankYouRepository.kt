/*
 * Builds the thank-you and order screens' data and sends feedback and profile updates, each as a
 * cold flow of Resource states. Every method emits Loading, makes one ThankYouApi call, maps the
 * reply with mapper functions, and then emits Success. An HttpException or IOException from the
 * call or the mapping becomes a single Error. Other exceptions are not caught and reach the
 * collector. The methods share no state beyond the injected api and config.
 */
package app.thankyou

import app.network.ThankYouApi
import app.core2.CartManager
import app.pager.exceptionToNetworkError
import app.pager.httpExceptionToNetworkError
import app.thankyou.ThankYouRepository
import app.thankyou2.toEliteWidget
import app.thankyou2.toThankYouResponse
import app.thankyou2.UserInfoMapper
import app.thankyou2.WidgetMapper
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.ResponseData
import com.zalvilix.purplle.domain.models.thank_you.CommonFeedbackRequest
import com.zalvilix.purplle.domain.models.thank_you.CommonFeedbackResponse
import com.zalvilix.purplle.domain.models.thank_you.GstWidgetView
import com.zalvilix.purplle.domain.models.thank_you.ThankYouView
import com.zalvilix.purplle.domain.models.thank_you.UpdateUserProfileRequest
import com.zalvilix.purplle.domain.models.thank_you.UpdateUserProfileResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException

/**
 * config is read only by getOrderDetails, where it is handed to toThankYouResponse together with
 * the raw reply.
 */
class ThankYouRepositoryImpl(
    private val api: ThankYouApi,
    private val config: CartManager
) : ThankYouRepository {
    /**
     * Nothing runs until the flow is collected, and each new collection repeats the network call;
     * this method reads api.getOrderDetails.
     */
    override fun getThankYouPage(orderId: String): Flow<Resource<ResponseData<List<ThankYouView>>>> = flow {
        // Loading is emitted outside the try block, so a failure while emitting it is not turned
        // into an Error.
        emit(Resource.Loading())

        try {
            val thankYouPageResponse = api.getOrderDetails(orderId = orderId)

            val trackMyOrderWidgetView = with(WidgetMapper) { thankYouPageResponse.toTrackOrderWidget() }
            val userInfoWidgetView = UserInfoMapper.toUserInfoWidget(thankYouPageResponse)

            // A GST widget is built only when the invoice email is present and non-empty: a null
            // email gives null, "" gives null, and any other value gives GstWidgetView.
            val gstWidgetView = thankYouPageResponse.gstDetails?.gstInvoiceEmail?.let{
                if (it.isEmpty())
                    null
                else
                    GstWidgetView(email = it)
            }

            // The screen order is GST, track-order, then user info, and filterNotNull drops
            // whichever of them is null.
            val widgetViews = listOf(
                gstWidgetView,
                trackMyOrderWidgetView,
                userInfoWidgetView,
            ).filterNotNull()

            emit(Resource.Success(ResponseData(widgetViews)))
        } catch (e: HttpException) {
            // The HTTP mapper can return null, so the message is read with a safe call; the
            // IOException mapper below returns a non-null error.
            val error = e.httpExceptionToNetworkError()
            emit(Resource.Error(error, error?.message))
        } catch (e: IOException) {
            val error = e.exceptionToNetworkError()
            emit(Resource.Error(error, error.message))
        }
    }

    override fun submitFeedback(request: CommonFeedbackRequest): Flow<Resource<CommonFeedbackResponse>> = flow {
        try {
            emit(Resource.Loading())
            val requestDto = request.toCommonFeedbackRequestDto()
            // Missing type, module, moduleId or email values go out as empty strings, while rating
            // and comments are sent as their toString text.
            val response = api.submitFeedback(
                type = requestDto.type.orEmpty(),
                module = requestDto.module.orEmpty(),
                moduleId = requestDto.moduleId.orEmpty(),
                email = requestDto.email.orEmpty(),
                rating = requestDto.rating.toString(),
                comment = requestDto.comments.toString()
            )
            emit(Resource.Success(response.toCommonFeedbackResponse()))
        } catch (exception: HttpException) {
            val error = exception.httpExceptionToNetworkError()
            emit(Resource.Error(error, error?.message))
        } catch (exception: IOException) {
            val error = exception.exceptionToNetworkError()
            emit(Resource.Error(error, error.message))
        }
    }

    /**
     * This method reads api.getThankYou, and the conversion also depends on config.
     */
    override fun getOrderDetails(orderId: String): Flow<Resource<ResponseData<List<ThankYouView>>>> = flow {
        try {
            emit(Resource.Loading())
            val thankYouResponse = api.getThankYou(orderId = orderId)
            // Inside with, data, eventData and copy refer to the mapped response, and only data is
            // replaced before it is emitted.
            with(toThankYouResponse(thankYouResponse, config)) {
                val eliteWidget = toEliteWidget(thankYouResponse)
                // The elite widget is appended after the mapped widgets, then the list goes
                // through filterNotNull. When the mapped data is null it stays null, and the
                // elite widget is not added.
                emit(Resource.Success(copy(data = data?.let { (it + eliteWidget).filterNotNull() }, eventData = eventData)))
            }
        } catch (exception: HttpException) {
            val error = exception.httpExceptionToNetworkError()
            emit(Resource.Error(error, error?.message))
        } catch (exception: IOException) {
            val error = exception.exceptionToNetworkError()
            emit(Resource.Error(error, error.message))
        }
    }

    override fun updateUserProfile(request: UpdateUserProfileRequest): Flow<Resource<UpdateUserProfileResponse>> = flow {
        try {
            emit(Resource.Loading())
            // The request is turned into a body DTO before the call, and the reply is mapped back
            // to the domain type before Success.
            val requestBody = request.toUpdateUserProfileRequestBodyDto()
            val response = api.updateUserProfile(requestBody)
            emit(Resource.Success(response.toUpdateUserProfileResponse()))
        } catch (exception: HttpException) {
            val error = exception.httpExceptionToNetworkError()
            emit(Resource.Error(error, error?.message))
        } catch (exception: IOException) {
            val error = exception.exceptionToNetworkError()
            emit(Resource.Error(error, error.message))
        }
    }
}
