/*
 * Emits Loading, then converts the stored PIN code response into pincode info and emits it as
 * Success. A missing stored response gives an Error, and any exception during reading or
 * conversion is mapped to an Error.
 */
package app.analytics

import app.home.toPincodeInfo
import app.pager.exceptionToNetworkError
import app.prefs.AppPreferences
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.error.NetworkError
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow builder for PIN code data retrieval.
 * Returns the stored PIN code response data.
 */
internal class PinCodeFlow {
    suspend operator fun invoke(collector: FlowCollector<Resource<*>>) {
        collector.emit(Resource.Loading<Any>())
        val result: Resource<*> = try {
            val pinCodeResponse = AppPreferences.getPinCodeResponse()
            if (pinCodeResponse != null) {
                val pinCodeInfo = pinCodeResponse.toPincodeInfo()
                Resource.Success(pinCodeInfo)
            } else {
                Resource.Error<Any>(NetworkError("Pin code data not available"))
            }
        } catch (e: Exception) {
            Resource.Error<Any>(e.exceptionToNetworkError())
        }
        collector.emit(result)
    }
}
