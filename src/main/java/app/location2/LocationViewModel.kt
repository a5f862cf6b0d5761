/*
 * Runs geocoding, reverse-geocoding and API-error tracking for the location screens. Each lookup
 * builds its parameter map from string-resource keys, creates a request through the application
 * held by the store, and swaps in that request's LiveData. The application is set in init and read
 * by every request and by the tracking call.
 */
package app.location2

import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.LocationDataSource
import app.helpers.TaggedString
import app.compose.ApplicationHolder
import app.location.GeoCodeRequest
import app.location.ReverseGeoCodeRequest
import app.model2.ProductDetails2
import analytics2.EventDataBuilder
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.Hilt_PurplleAndroidApplication
import com.zalvilix.purplle.R
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purplle.model.cart.Status
import com.zalvilix.purplle.model.geocode.GeoCodeApiResponse
import com.zalvilix.purplle.model.geocode.ReverseGeoCodeApiResponse
import com.zalvilix.purpllebase.PurplleApplication
import com.zalvilix.purpllebase.model.common.deliverySlots.SlotsDetails
import java.util.Random

class LocationViewModel(
    application: Hilt_PurplleAndroidApplication,
    store: ApplicationHolder,
    val dataSource: LocationDataSource
) : ViewModel() {

    /**
     * Replaced by a new LiveData on every geocodeAddress call, so observers must subscribe again
     * after each call to see its result.
     */
    var geocodeResult: LiveData<Pair<Resource<GeoCodeApiResponse>, TaggedString>> = MutableLiveData()

    var reverseGeocodeResult: LiveData<Pair<Resource<ReverseGeoCodeApiResponse>, TaggedString>> = MutableLiveData()

    var slotsResult: LiveData<Pair<Resource<SlotsDetails>, TaggedString>> = MutableLiveData()

    /**
     * The store whose application is passed to each geocoding request.
     */
    val apiRepository = store

    /**
     * Has no initializer here; it is assigned in init.
     */
    val application: Hilt_PurplleAndroidApplication

    fun geocodeAddress(address: String?) {
        val taggedUrl = TaggedString("/neo/onboarding/geocoding")
        val params = HashMap<String, String>()
        // The parameter key comes from a string resource; a null address is sent as an empty
        // string.
        params[application.getString(R.string.address_untranslatable)] = address ?: ""

        val requestId = Random().nextInt(1000)
        // Sends a POST with the address parameter and reads the reply as a GeoCodeApiResponse.
        val request = GeoCodeRequest(
            "post",
            apiRepository.application,
            params,
            taggedUrl,
            GeoCodeApiResponse::class.java,
            0
        )
        val newLiveData = request.liveData
        geocodeResult = newLiveData
    }

    /**
     * Sends a GET with lat and lng keyed by string resources and replaces reverseGeocodeResult
     * with the new request's LiveData, so observers must subscribe again after each call.
     */
    fun reverseGeocode(lat: String, lng: String) {
        val taggedUrl = TaggedString("/neo/onboarding/geocoding/reverse")
        val params = HashMap<String, String>()
        params[application.getString(R.string.lat)] = lat
        params[application.getString(R.string.lng)] = lng

        val requestId = Random().nextInt(1000)
        val request = ReverseGeoCodeRequest(
            "get",
            apiRepository.application,
            params,
            taggedUrl,
            ReverseGeoCodeApiResponse::class.java,
            0
        )
        val newLiveData = request.liveData
        reverseGeocodeResult = newLiveData
    }

    var lastAddress = ""
    /**
     * Builds an API error event from the given ids, error parameters, message and code and sends
     * it as "activity_response".
     */
    fun trackActivityResponse(
        startViewId: String?,
        startObj: String?, startObjId: String?,
        errorMapParams: HashMap<String, String>?, errorMessage: String?,
        errorCode: Int, api: String?
    ) {
        // The api value fills both the first and third arguments of the event.
        val data: ProductDetails2 = AnalyticsTracker.newApiErrorEvent(
            api,
            PurplleApplication.instance.getString(R.string.default_str),
            api,
            0,
            PurplleApplication.instance.getString(R.string.page),
            startViewId,
            startObj,
            startObjId,
            errorMapParams,
            errorMessage,
            errorCode
        )
        EventDataBuilder.trackEvent(application, "activity_response", data)
    }

    init {
        // Must run before any lookup, since both request methods read this field to resolve
        // parameter keys.
        this.application = application
        val resourceLiveData = MutableLiveData(Status.LOADING)
    }

}
